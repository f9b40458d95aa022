// Stand-in school server: classes — the teacher's classes, the class home, joining by code.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ClassApi {

    static void register(Server s) {
        Store st = s.store;
        s.add(Apis.T + "getClassList", r -> {
            JsonObject t = r.teacher();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("classes")) {
                JsonObject c = e.getAsJsonObject();
                int status = status(st, c, t.get("Uid").getAsInt());
                if (status >= 0) {
                    out.add(classInfo(st, c, t.get("Uid").getAsInt(), status));
                }
            }
            return out;
        });
        s.add(Apis.C + "getClassInfoByCode", r -> {
            JsonObject c = st.find("classes", "ClassCode", r.str("classCode").trim());
            if (c == null) {
                throw new Server.Fail(1, "班级代码不存在");
            }
            return classInfo(st, c, 0, 0);
        });
        s.add(Apis.T + "joinClass", r -> {
            JsonObject t = r.teacher();
            int uid = t.get("Uid").getAsInt();
            JsonObject c = st.need("classes", "ClassId", r.num("classId"));
            int status = status(st, c, uid);
            if (status == 0) {
                throw new Server.Fail(1, "您已在该班级中");
            }
            if (c.get("MasterId").getAsInt() == 0) {
                c.getAsJsonArray("Teachers").add(uid);
                c.addProperty("MasterId", uid);
                return classInfo(st, c, uid, 0);
            }
            JsonObject req = pending(st, c.get("ClassId").getAsInt(), uid);
            if (req == null) {
                req = new JsonObject();
                req.addProperty("EventId", st.nextId());
                req.addProperty("Type", 2);
                req.addProperty("ClassId", c.get("ClassId").getAsInt());
                req.addProperty("Uid", uid);
                req.addProperty("Status", 0);
                st.list("joinRequests").add(req);
            }
            req.addProperty("CreateTime", System.currentTimeMillis());
            st.im(c.get("MasterId").getAsInt(), t.get("UserName").getAsString() + "申请加入" + c.get("ClassNick").getAsString(),
                    "SystemNotice", "JoinClass");
            return classInfo(st, c, uid, 2);
        });
        s.add(Apis.T + "getHomeInfo", r -> {
            JsonObject t = r.teacher();
            JsonObject c = st.need("classes", "ClassId", r.num("classId"));
            JsonObject school = st.need("schools", "SchoolId", c.get("SchoolId").getAsInt());
            JsonObject out = new JsonObject();
            out.add("AdList", st.list("ads"));
            out.add("WorkList", Home.workList(st, c));
            out.add("LatestCourseFinal", Home.latestCourse(st, c));
            JsonObject other = new JsonObject();
            other.addProperty("SchoolUrl", school.get("SchoolUrl").getAsString());
            other.addProperty("MallUrl", st.root.get("mallUrl").getAsString());
            other.addProperty("HiCourseUrl", st.root.get("hiCourseUrl").getAsString());
            other.addProperty("ScanOnce", c.get("ScanOnce").getAsBoolean());
            other.add("OptionSwitch", c.get("OptionSwitch"));
            other.addProperty("ProjectType", c.get("ProjectType").getAsInt());
            other.addProperty("PolicyType", c.get("PolicyType").getAsInt());
            other.addProperty("EventId", Home.lastEventId(st, t.get("Uid").getAsInt()));
            out.add("OtherInfo", other);
            return out;
        });
    }

    /** 0 in the class, 2 waiting for the master teacher, -1 neither. */
    static int status(Store st, JsonObject c, int uid) {
        for (JsonElement e : c.getAsJsonArray("Teachers")) {
            if (e.getAsInt() == uid) {
                return 0;
            }
        }
        return pending(st, c.get("ClassId").getAsInt(), uid) != null ? 2 : -1;
    }

    static JsonObject pending(Store st, int classId, int uid) {
        for (JsonElement e : st.list("joinRequests")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("Type").getAsInt() == 2 && q.get("ClassId").getAsInt() == classId
                    && q.get("Uid").getAsInt() == uid && q.get("Status").getAsInt() == 0) {
                return q;
            }
        }
        return null;
    }

    /** The class as ClassInfoEn, seen by the teacher uid. */
    static JsonObject classInfo(Store st, JsonObject c, int uid, int status) {
        JsonObject school = st.find("schools", "SchoolId", c.get("SchoolId").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("ClassId", c.get("ClassId").getAsInt());
        o.addProperty("ClassNick", c.get("ClassNick").getAsString());
        o.addProperty("ClassCode", c.get("ClassCode").getAsString());
        o.addProperty("SchoolId", c.get("SchoolId").getAsInt());
        o.addProperty("SchoolName", school.get("SchoolName").getAsString());
        o.addProperty("IsOpenLive", c.get("IsOpenLive").getAsBoolean());
        o.addProperty("IsMast", uid != 0 && c.get("MasterId").getAsInt() == uid);
        o.addProperty("ScanOnce", c.get("ScanOnce").getAsBoolean());
        o.addProperty("ProjectType", c.get("ProjectType").getAsInt());
        o.addProperty("PolicyType", c.get("PolicyType").getAsInt());
        o.addProperty("Status", status);
        JsonObject request = status == 2 ? pending(st, c.get("ClassId").getAsInt(), uid) : null;
        if (request != null) {
            o.addProperty("CreateTime", request.get("CreateTime").getAsLong());
        }
        return o;
    }
}
