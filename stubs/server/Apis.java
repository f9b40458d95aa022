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
        // register, profile, OSS, forgotten password
        RegisterApi.register(s);
        // my class
        MyClassApi.register(s);
        // personal info, settings, system messages
        SettingApi.register(s);
        // lessons
        LessonApi.register(s);
        // timetable
        TimetableApi.register(s);
        // hi-course, scan, TV
        ScanApi.register(s);
        // points, growth
        PointsApi.register(s);
        // IM, MQTT, courseware, problem report
        ProblemApi.register(s);
    }
}
