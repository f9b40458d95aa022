// Stand-in school server: a teacher's own account — registering with an SMS code, the profile (name,
// sex, head picture), and a new password for a forgotten one.
package stubs.server;

import com.google.gson.JsonObject;

class RegisterApi {

    static void register(Server s) {
        Store st = s.store;
        s.add(Apis.C + "register", r -> {
            String phone = r.str("phoneNo");
            if (st.find("teachers", "PhoneNo", phone) != null || st.find("teachers", "Account", phone) != null) {
                throw new Server.Fail(1, "该手机号已注册");
            }
            st.checkCode(phone, "3", r.str("captcha"));
            JsonObject t = new JsonObject();
            t.addProperty("Uid", st.nextId());
            t.addProperty("Account", phone);
            t.addProperty("PhoneNo", phone);
            t.addProperty("Pwd", r.str("pwd"));
            t.addProperty("UserName", "");
            t.addProperty("Sex", false);
            t.addProperty("HeadUrl", "");
            t.addProperty("IsVerifiedUKey", true);
            t.addProperty("RegisterTime", System.currentTimeMillis());
            synchronized (st) {
                st.list("teachers").add(t);
            }
            return AccountApi.teacherInfo(t);
        });
        s.add(Apis.T + "updUserInfo", r -> {
            JsonObject t = r.teacher();
            if (r.str("userName").trim().isEmpty()) {
                throw new Server.Fail(1, "姓名不能为空");
            }
            t.addProperty("UserName", r.str("userName").trim());
            t.addProperty("Sex", Boolean.parseBoolean(r.str("sex")));
            t.addProperty("HeadUrl", r.str("headUrl"));
            return null;
        });
        s.add(Apis.C + "forgetPasswd", r -> {
            JsonObject t = st.find("teachers", "PhoneNo", r.str("phoneNo"));
            if (t == null) {
                throw new Server.Fail(1, "该手机号未注册");
            }
            st.checkCode(r.str("phoneNo"), "1", r.str("captcha"));
            t.addProperty("Pwd", r.str("pwd"));
            return null;
        });
    }
}
