// Stand-in school server: the teacher's problem reports (the help popup), kept for the school's
// support staff.
package stubs.server;

import com.google.gson.JsonObject;

class ProblemApi {

    static void register(Server s) {
        Store st = s.store;
        s.add("api/v2/app/live/addProblem", r -> {
            JsonObject t = st.need("teachers", "Uid", r.num("uid"));
            if (r.str("faultType").trim().isEmpty()) {
                throw new Server.Fail(1, "请选择问题类型");
            }
            JsonObject p = new JsonObject();
            p.addProperty("ProblemId", st.nextId());
            p.addProperty("Uid", t.get("Uid").getAsInt());
            p.addProperty("UserName", r.str("userName"));
            p.addProperty("FaultType", r.str("faultType"));
            p.addProperty("PhoneType", r.str("phoneType"));
            p.addProperty("PhoneModel", r.str("phoneModel"));
            p.addProperty("PhoneOs", r.str("PhoneOs"));
            p.addProperty("CreateTime", System.currentTimeMillis());
            st.list("problems").add(p);
            return new JsonObject();
        });
    }
}
