// Stand-in school server: registers every API area.
package stubs.server;

class Apis {

    static final String C = "api/v2/common/live/";
    static final String T = "api/v2/teacher/live/";

    static void register(Server s) {
        AccountApi.register(s);
        ClassApi.register(s);
        ImApi.register(s);
        OssApi.register(s);
        // issue 7 (register, profile, OSS, forgotten password)
        RegisterApi.register(s);
        // issue 8 (web pages, share, update)
        // issue 9 (my class)
        MyClassApi.register(s);
        // issue 10 (personal info, settings, system messages)
        SettingApi.register(s);
        // issue 11 (lessons)
        LessonApi.register(s);
        // issue 12 (timetable)
        TimetableApi.register(s);
        // issue 13 (hi-course, scan, TV)
        ScanApi.register(s);
        // issue 14 (points, growth)
        PointsApi.register(s);
        // issue 15 (IM, MQTT, courseware, problem report)
        ProblemApi.register(s);
    }
}
