// Stand-in school server: registers every API area.
package stubs.server;

class Apis {

    static final String C = "api/v2/common/live/";
    static final String T = "api/v2/teacher/live/";

    static void register(Server s) {
        AccountApi.register(s);
        ClassApi.register(s);
        ImApi.register(s);
    }
}
