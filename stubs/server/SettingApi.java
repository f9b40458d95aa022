// Stand-in school server: personal info, phone and password, system messages — the teacher and
// their classes, leaving a class or an application, changing phone or password, and the master
// teacher's join requests (teachers type 2, parents' babies type 7) with their audit.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class SettingApi {

    static final int PAGE = 10;

    static void register(Server s) {
        Store st = s.store;
        s.add(Apis.T + "getUserInfo", r -> {
            JsonObject t = r.teacher();
            int uid = t.get("Uid").getAsInt();
            JsonArray classes = new JsonArray();
            for (JsonElement e : st.list("classes")) {
                JsonObject c = e.getAsJsonObject();
                int status = ClassApi.status(st, c, uid);
                if (status >= 0) {
                    JsonObject o = ClassApi.classInfo(st, c, uid, status);
                    if (status == 2) {
                        o.add("EventId", ClassApi.pending(st, c.get("ClassId").getAsInt(), uid).get("EventId"));
                    }
                    classes.add(o);
                }
            }
            JsonObject out = new JsonObject();
            out.add("UserInfo", AccountApi.teacherInfo(t));
            out.add("ClassInfo", classes);
            return out;
        });
        s.add(Apis.T + "quitClass", r -> {
            int uid = r.teacher().get("Uid").getAsInt();
            JsonObject c = st.need("classes", "ClassId", r.num("classId"));
            if (c.get("MasterId").getAsInt() == uid) {
                throw new Server.Fail(1, "您是班主任，请先转让班主任");
            }
            JsonArray teachers = c.getAsJsonArray("Teachers");
            for (int i = 0; i < teachers.size(); i++) {
                if (teachers.get(i).getAsInt() == uid) {
                    teachers.remove(i);
                    return null;
                }
            }
            throw new Server.Fail(1, "您不在该班级中");
        });
        s.add(Apis.T + "unJoinToClass", r -> {
            int uid = r.teacher().get("Uid").getAsInt();
            JsonObject q = ClassApi.pending(st, r.num("classId"), uid);
            if (q == null) {
                throw new Server.Fail(1, "申请已处理");
            }
            st.list("joinRequests").remove(q);
            return null;
        });
        s.add(Apis.C + "changePhoneNo", r -> {
            JsonObject t = r.teacher();
            String phone = r.str("phoneNo");
            JsonObject other = st.find("teachers", "PhoneNo", phone);
            if (other != null && other != t) {
                throw new Server.Fail(1, "该手机号已被使用");
            }
            if (!t.get("Pwd").getAsString().equalsIgnoreCase(r.str("pwd"))) {
                throw new Server.Fail(1, "密码错误");
            }
            st.checkCode(phone, "2", r.str("captcha"));
            if (t.get("Account").getAsString().equals(t.get("PhoneNo").getAsString())) {
                t.addProperty("Account", phone);
            }
            t.addProperty("PhoneNo", phone);
            st.sessions.values().removeIf(x -> x == t);
            return null;
        });
        s.add(Apis.C + "modifyPasswd", r -> {
            JsonObject t = r.teacher();
            if (!t.get("Pwd").getAsString().equalsIgnoreCase(r.str("oldpwd"))) {
                throw new Server.Fail(1, "原密码错误");
            }
            t.addProperty("Pwd", r.str("newpwd").toLowerCase(Locale.ROOT));
            return null;
        });
        s.add(Apis.C + "getSystemInfo", r -> {
            int uid = r.teacher().get("Uid").getAsInt();
            int startId = r.num("startId");
            List<JsonObject> all = Home.messages(st, uid);
            all.sort((a, b) -> b.get("EventId").getAsInt() - a.get("EventId").getAsInt());
            JsonArray days = new JsonArray();
            JsonObject day = null;
            int n = 0;
            for (JsonObject m : all) {
                if ((startId > 0 && m.get("EventId").getAsInt() >= startId) || n == PAGE) {
                    continue;
                }
                n++;
                long time = m.get("CreateTime").getAsLong();
                int date = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(time)));
                if (day == null || day.get("YearDate").getAsInt() != date) {
                    day = new JsonObject();
                    day.addProperty("YearDate", date);
                    day.add("EventList", new JsonArray());
                    days.add(day);
                }
                day.getAsJsonArray("EventList").add(event(st, m, uid));
            }
            return days;
        });
        s.add(Apis.T + "auditTeacherJoinClass", r -> {
            JsonObject q = audited(st, r, 2);
            JsonObject c = st.need("classes", "ClassId", q.get("ClassId").getAsInt());
            int requester = q.get("Uid").getAsInt();
            if (r.num("act") == 1) {
                c.getAsJsonArray("Teachers").add(requester);
                st.im(requester, "您已加入" + c.get("ClassNick").getAsString(), "SystemNotice", "JoinClass");
            } else {
                st.im(requester, "您加入" + c.get("ClassNick").getAsString() + "的申请未通过", "SystemNotice", "ExitClass");
            }
            return null;
        });
        s.add(Apis.T + "auditChildJoinClass", r -> {
            JsonObject q = audited(st, r, 7);
            if (r.num("act") == 1) {
                st.need("babies", "BabyId", q.get("BabyId").getAsInt()).add("ClassId", q.get("ClassId"));
            }
            return null;
        });
    }

    /** The pending request of that type the master teacher decides on, marked 1 agreed or 2 refused. */
    static JsonObject audited(Store st, Server.Req r, int type) throws Server.Fail {
        int uid = r.teacher().get("Uid").getAsInt();
        JsonObject q = st.need("joinRequests", "EventId", r.num("eventId"));
        JsonObject c = st.need("classes", "ClassId", q.get("ClassId").getAsInt());
        if (q.get("Type").getAsInt() != type || c.get("MasterId").getAsInt() != uid) {
            throw new Server.Fail(1, "您不是该班级的班主任");
        }
        if (q.get("Status").getAsInt() != 0) {
            throw new Server.Fail(1, "该申请已处理");
        }
        q.addProperty("Status", r.num("act") == 1 ? 1 : 2);
        return q;
    }

    /** A join request or notice as EventListEn: the text and head picture in EventContent. */
    static JsonObject event(Store st, JsonObject m, int uid) {
        int type = m.get("Type").getAsInt();
        String title;
        String msg;
        String head = "";
        if (type == 2 || type == 7) {
            JsonObject c = st.find("classes", "ClassId", m.get("ClassId").getAsInt());
            if (type == 2) {
                JsonObject t = st.find("teachers", "Uid", m.get("Uid").getAsInt());
                title = "老师加入班级申请";
                msg = t.get("UserName").getAsString() + "老师申请加入" + c.get("ClassNick").getAsString();
                head = t.get("HeadUrl").getAsString();
            } else {
                JsonObject b = st.find("babies", "BabyId", m.get("BabyId").getAsInt());
                title = "宝贝加入班级申请";
                msg = b.get("BabyName").getAsString() + "的" + b.getAsJsonArray("Parents").get(0).getAsJsonObject().get("ParentNick").getAsString()
                        + "申请让宝贝加入" + c.get("ClassNick").getAsString();
                head = b.get("HeadUrl").getAsString();
            }
        } else {
            title = m.get("Title").getAsString();
            msg = m.get("Msg").getAsString();
        }
        JsonObject content = new JsonObject();
        content.addProperty("headUrl", head);
        content.addProperty("msg", msg);
        JsonObject e = new JsonObject();
        e.addProperty("Id", m.get("EventId").getAsInt());
        e.addProperty("EventType", type);
        e.addProperty("EventTime", m.get("CreateTime").getAsLong());
        e.addProperty("EventUid", type == 2 || type == 7 ? m.get("Uid").getAsInt() : 0);
        e.addProperty("ToEventUid", uid);
        e.addProperty("Status", m.has("Status") ? m.get("Status").getAsInt() : 0);
        e.addProperty("Title", title);
        e.addProperty("EventContent", content.toString());
        return e;
    }
}
