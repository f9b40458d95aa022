// Stand-in school server: my class — a class's contacts (teachers, babies, parents), the master
// teacher's rights, adding teachers and babies, a baby's info and family.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MyClassApi {

    static void register(Server s) {
        Store st = s.store;
        s.add(Apis.C + "getContactList", r -> {
            JsonObject c = member(st, r, r.num("classId"));
            JsonArray teachers = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("Teachers")) {
                JsonObject t = st.need("teachers", "Uid", e.getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("Uid", e.getAsInt());
                o.addProperty("HeadUrl", t.get("HeadUrl").getAsString());
                o.addProperty("Sex", t.get("Sex").getAsBoolean());
                o.addProperty("UserName", t.get("UserName").getAsString());
                o.addProperty("NickName", t.get("UserName").getAsString());
                o.addProperty("IsMast", c.get("MasterId").getAsInt() == e.getAsInt());
                teachers.add(o);
            }
            JsonArray babies = new JsonArray();
            for (JsonElement e : st.list("babies")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("ClassId").getAsInt() != c.get("ClassId").getAsInt()) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("BabyId", b.get("BabyId").getAsInt());
                o.addProperty("BabyName", b.get("BabyName").getAsString());
                o.addProperty("HeadUrl", b.get("HeadUrl").getAsString());
                o.addProperty("Sex", b.get("Sex").getAsBoolean());
                o.addProperty("SeatNumber", b.get("SeatNumber").getAsString());
                JsonArray parents = new JsonArray();
                JsonArray ps = b.getAsJsonArray("Parents");
                for (int i = 0; i < ps.size(); i++) {
                    JsonObject p = ps.get(i).getAsJsonObject();
                    JsonObject q = new JsonObject();
                    q.addProperty("Uid", p.get("ParentId").getAsInt());
                    q.addProperty("HeadUrl", "");
                    q.addProperty("UserName", p.get("ParentNick").getAsString());
                    q.addProperty("NickName", p.get("ParentNick").getAsString());
                    q.addProperty("IsMast", i == 0);
                    parents.add(q);
                }
                o.add("ParentList", parents);
                babies.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("Teacheres", teachers);
            out.add("Babyies", babies);
            return out;
        });
        s.add(Apis.T + "updateClassNick", r -> {
            JsonObject c = master(st, r, r.num("classId"), "修改班级名称");
            String nick = r.str("classNick").trim();
            if (nick.isEmpty()) {
                throw new Server.Fail(1, "班级名称不能为空");
            }
            c.addProperty("ClassNick", nick);
            return null;
        });
        s.add(Apis.T + "exchangeMastTeacher", r -> {
            JsonObject c = master(st, r, r.num("classId"), "转移班主任");
            int to = r.num("teacherId");
            if (!inClass(c, to)) {
                throw new Server.Fail(1, "该老师不在本班");
            }
            c.addProperty("MasterId", to);
            return null;
        });
        s.add(Apis.T + "removeClass", r -> {
            JsonObject c = master(st, r, r.num("classId"), "移除老师");
            int out = r.num("teacherId");
            if (out == c.get("MasterId").getAsInt()) {
                throw new Server.Fail(1, "不能移除班主任");
            }
            if (!inClass(c, out)) {
                throw new Server.Fail(1, "该老师不在本班");
            }
            JsonArray kept = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("Teachers")) {
                if (e.getAsInt() != out) {
                    kept.add(e);
                }
            }
            c.add("Teachers", kept);
            return null;
        });
        s.add(Apis.T + "addTeacher", r -> {
            JsonObject c = member(st, r, r.num("classId"));
            String phone = r.str("phoneNo").trim();
            if (r.str("userName").trim().isEmpty() || phone.isEmpty()) {
                throw new Server.Fail(1, "请填写老师姓名和手机号");
            }
            JsonObject t = st.find("teachers", "PhoneNo", phone);
            if (t == null) {
                t = new JsonObject();
                t.addProperty("Uid", st.nextId());
                t.addProperty("Account", phone);
                t.addProperty("PhoneNo", phone);
                t.addProperty("Pwd", Store.md5("123456"));
                t.addProperty("UserName", r.str("userName").trim());
                t.addProperty("Sex", Boolean.parseBoolean(r.str("sex")));
                t.addProperty("HeadUrl", "");
                t.addProperty("IsVerifiedUKey", false);
                st.list("teachers").add(t);
            } else if (inClass(c, t.get("Uid").getAsInt())) {
                throw new Server.Fail(1, "该老师已在本班");
            }
            c.getAsJsonArray("Teachers").add(t.get("Uid").getAsInt());
            return null;
        });
        s.add(Apis.T + "getBabiesByPhoneNo", r -> {
            r.teacher();
            String phone = r.str("phoneNo").trim();
            JsonArray list = new JsonArray();
            JsonObject parent = null;
            for (JsonElement e : st.list("babies")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject p = parent(b, phone);
                if (p != null) {
                    parent = p;
                    JsonObject o = new JsonObject();
                    o.addProperty("BabyId", b.get("BabyId").getAsInt());
                    o.addProperty("HeadUrl", b.get("HeadUrl").getAsString());
                    o.addProperty("BabyName", b.get("BabyName").getAsString());
                    o.addProperty("Sex", b.get("Sex").getAsBoolean());
                    list.add(o);
                }
            }
            JsonObject user = new JsonObject();
            user.addProperty("Uid", parent == null ? 0 : parent.get("ParentId").getAsInt());
            JsonObject out = new JsonObject();
            out.add("UserInfo", user);
            out.add("BabyList", list);
            return out;
        });
        s.add(Apis.T + "addBabyToClass", r -> {
            JsonObject c = member(st, r, r.num("classId"));
            JsonObject b = st.need("babies", "BabyId", r.num("BabyId"));
            if (b.get("ClassId").getAsInt() == c.get("ClassId").getAsInt()) {
                throw new Server.Fail(1, "宝贝已在本班");
            }
            b.addProperty("ClassId", c.get("ClassId").getAsInt());
            return null;
        });
        s.add(Apis.T + "addBaby", r -> {
            JsonObject c = member(st, r, r.num("classId"));
            String phone = r.str("phoneNo").trim();
            if (r.str("babyName").trim().isEmpty() || r.str("parentNick").trim().isEmpty() || phone.isEmpty()) {
                throw new Server.Fail(1, "宝贝信息不完整");
            }
            JsonObject b = new JsonObject();
            b.addProperty("BabyId", st.nextId());
            b.addProperty("ClassId", c.get("ClassId").getAsInt());
            b.addProperty("BabyName", r.str("babyName").trim());
            b.addProperty("EnglishName", r.str("englishName").trim());
            b.addProperty("Sex", Boolean.parseBoolean(r.str("sex")));
            b.addProperty("Birthday", "");
            b.addProperty("SeatNumber", r.num("seatNumber"));
            b.addProperty("HeadUrl", r.str("headUrl"));
            JsonArray parents = new JsonArray();
            parents.add(newParent(st, r.str("parentNick").trim(), phone));
            b.add("Parents", parents);
            st.list("babies").add(b);
            return null;
        });
        s.add(Apis.T + "getBabyAndFamilyInfo", r -> {
            r.teacher();
            JsonObject b = st.need("babies", "BabyId", r.num("babyId"));
            JsonObject c = st.find("classes", "ClassId", b.get("ClassId").getAsInt());
            JsonObject info = new JsonObject();
            for (String k : new String[]{"BabyId", "ClassId", "BabyName", "EnglishName", "Sex", "Birthday", "SeatNumber", "HeadUrl"}) {
                info.add(k, b.get(k));
            }
            info.addProperty("ClassNick", c == null ? "" : c.get("ClassNick").getAsString());
            JsonArray family = new JsonArray();
            JsonArray ps = b.getAsJsonArray("Parents");
            for (int i = 0; i < ps.size(); i++) {
                JsonObject p = ps.get(i).getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("ParentId", p.get("ParentId").getAsInt());
                o.addProperty("HeadUrl", "");
                o.addProperty("ParentNick", p.get("ParentNick").getAsString());
                o.addProperty("UserName", p.get("ParentNick").getAsString());
                o.addProperty("IsMast", i == 0);
                o.addProperty("PhoneNo", Long.parseLong(p.get("PhoneNo").getAsString()));
                family.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("BabyInfo", info);
            out.add("FamilyList", family);
            return out;
        });
        s.add(Apis.T + "updateBabyInfo", r -> {
            JsonObject b = babyOfClass(st, r, r.num("BabyId"));
            if (r.str("babyName").trim().isEmpty()) {
                throw new Server.Fail(1, "宝贝姓名不能为空");
            }
            b.addProperty("BabyName", r.str("babyName").trim());
            b.addProperty("EnglishName", r.str("englishName").trim());
            b.addProperty("Sex", Boolean.parseBoolean(r.str("sex")));
            b.addProperty("Birthday", r.str("birthday"));
            b.addProperty("SeatNumber", r.num("seatNumber"));
            b.addProperty("HeadUrl", r.str("headUrl"));
            return null;
        });
        s.add(Apis.T + "babyQuitClass", r -> {
            JsonObject b = babyOfClass(st, r, r.num("babyId"));
            b.addProperty("ClassId", 0);
            return null;
        });
        s.add(Apis.T + "addOneParent", r -> {
            JsonObject b = babyOfClass(st, r, r.num("babyId"));
            String phone = r.str("phoneNo").trim();
            if (!phone.matches("1\\d{10}")) {
                throw new Server.Fail(1, "手机号格式不正确");
            }
            JsonArray ps = b.getAsJsonArray("Parents");
            if (ps.size() >= 8) {
                throw new Server.Fail(1, "家长已满8位");
            }
            if (parent(b, phone) != null) {
                throw new Server.Fail(1, "该手机号已是宝贝的家长");
            }
            ps.add(newParent(st, r.str("parentNick").trim(), phone));
            return "已添加" + b.get("BabyName").getAsString() + r.str("parentNick").trim();
        });
        s.add(Apis.T + "removeParent", r -> {
            JsonObject b = babyOfClass(st, r, r.num("babyId"));
            JsonArray kept = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("Parents")) {
                if (e.getAsJsonObject().get("ParentId").getAsInt() != r.num("parentId")) {
                    kept.add(e);
                }
            }
            if (kept.size() == b.getAsJsonArray("Parents").size()) {
                throw new Server.Fail(1, "家长不存在");
            }
            b.add("Parents", kept);
            return null;
        });
    }

    /** The class, if the caller teaches in it. */
    static JsonObject member(Store st, Server.Req r, int classId) throws Server.Fail {
        JsonObject t = r.teacher();
        JsonObject c = st.need("classes", "ClassId", classId);
        if (!inClass(c, t.get("Uid").getAsInt())) {
            throw new Server.Fail(1, "您不在该班级中");
        }
        return c;
    }

    /** The class, if the caller is its master teacher. */
    static JsonObject master(Store st, Server.Req r, int classId, String what) throws Server.Fail {
        JsonObject c = member(st, r, classId);
        if (c.get("MasterId").getAsInt() != r.teacher().get("Uid").getAsInt()) {
            throw new Server.Fail(1, "只有班主任才能" + what);
        }
        return c;
    }

    /** The baby, if the request's classId is the baby's class and the caller teaches in it. */
    static JsonObject babyOfClass(Store st, Server.Req r, int babyId) throws Server.Fail {
        JsonObject b = st.need("babies", "BabyId", babyId);
        int classId = r.num("classId");
        if (b.get("ClassId").getAsInt() != classId) {
            throw new Server.Fail(1, "宝贝不在该班级中");
        }
        member(st, r, classId);
        return b;
    }

    static boolean inClass(JsonObject c, int uid) {
        for (JsonElement e : c.getAsJsonArray("Teachers")) {
            if (e.getAsInt() == uid) {
                return true;
            }
        }
        return false;
    }

    static JsonObject parent(JsonObject baby, String phone) {
        for (JsonElement e : baby.getAsJsonArray("Parents")) {
            if (e.getAsJsonObject().get("PhoneNo").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A parent entry; a phone already known as some baby's parent keeps its ParentId. */
    static JsonObject newParent(Store st, String nick, String phone) {
        int id = 0;
        for (JsonElement e : st.list("babies")) {
            JsonObject p = parent(e.getAsJsonObject(), phone);
            if (p != null) {
                id = p.get("ParentId").getAsInt();
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("ParentId", id == 0 ? st.nextId() : id);
        p.addProperty("ParentNick", nick);
        p.addProperty("PhoneNo", phone);
        return p;
    }
}
