// Stand-in school server: accounts — login, SMS codes, phone check, version check.
package stubs.server;

import com.google.gson.JsonObject;

class AccountApi {

    static void register(Server s) {
        Store st = s.store;
        s.add(Apis.C + "login", r -> {
            JsonObject t = st.find("teachers", "Account", r.str("account"));
            if (t == null) {
                t = st.find("teachers", "PhoneNo", r.str("account"));
            }
            if (t == null || !t.get("Pwd").getAsString().equalsIgnoreCase(r.str("passwd"))) {
                throw new Server.Fail(1, "账号或密码错误");
            }
            String token = st.token();
            st.sessions.put(token, t);
            JsonObject out = teacherInfo(t);
            out.addProperty("Token", token);
            return out;
        });
        s.add(Apis.C + "getCaptcha", r -> {
            if (r.str("phoneNo").isEmpty()) {
                throw new Server.Fail(1, "手机号不能为空");
            }
            st.sendCode(r.str("phoneNo"), r.str("actType"));
            return null;
        });
        s.add(Apis.T + "checkPhoneNo", r -> {
            JsonObject t = r.teacher();
            st.checkCode(r.str("phoneNo"), "4", r.str("captcha"));
            t.addProperty("PhoneNo", r.str("phoneNo"));
            t.addProperty("IsVerifiedUKey", true);
            return null;
        });
        s.add("api/update/getNewVersion", r -> {
            // the newest version, marked whether it is newer than the app's (the app compares too)
            JsonObject v = st.root.getAsJsonObject("version");
            v.addProperty("IsUpdate", Integer.parseInt(v.get("VersionCode").getAsString()) > r.num("versionCode"));
            return v;
        });
    }

    /** The teacher's record as the app reads it, without the password. */
    static JsonObject teacherInfo(JsonObject t) {
        JsonObject out = new JsonObject();
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : t.entrySet()) {
            if (!e.getKey().equals("Pwd")) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }
}
