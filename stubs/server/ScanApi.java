// Stand-in school server: Hi-course (the subjects and books opened for a class, the books'
// passages and their H5 pages), scanned codes (a textbook's code opens its book for the class, a
// game's code gives its page) and binding a classroom TV box and its ukey to a class.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class ScanApi {

    static void register(Server s) {
        Store st = s.store;
        s.add(Apis.T + "getOpenBusiness", r -> {
            r.teacher();
            JsonArray subjects = new JsonArray();
            for (JsonElement e : st.list("hiyj")) {
                if (e.getAsJsonObject().get("ClassId").getAsInt() == r.num("classId")) {
                    subjects.add(e);
                }
            }
            if (subjects.size() == 0) {
                throw new Server.Fail(1, "该班级未开通Hi课程");
            }
            JsonObject out = new JsonObject();
            out.add("hiyj", subjects);
            return out;
        });
        s.add(Apis.T + "getTextbookPassages", r -> {
            r.teacher();
            JsonObject subject = subject(st, r.num("classId"), r.str("subjectName"));
            if (subject == null || !contains(subject.getAsJsonArray("OpenContent"), r.str("courseName"))) {
                throw new Server.Fail(1, "该课程未开通");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("hiyjPassages")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("SubjectName").getAsString().equals(r.str("subjectName"))
                        && p.get("CourseName").getAsString().equals(r.str("courseName"))) {
                    publish(st, p.get("H5Page").getAsString(), p.get("LessonName").getAsString(), p.get("Page").getAsString());
                    out.add(p);
                }
            }
            return out;
        });
        s.add(Apis.T + "scanTextbook", r -> {
            r.teacher();
            int classId = r.num("classId");
            JsonObject code = null;
            for (JsonElement e : st.list("hiyjCodes")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("Type").getAsString().equals(r.str("type")) && c.get("Class").getAsString().equals(r.str("class"))
                        && c.get("Grade").getAsString().equals(r.str("grade"))
                        && (!c.has("Id") || c.get("Id").getAsString().equals(r.str("id")))) {
                    code = c;
                }
            }
            if (code == null) {
                throw new Server.Fail(1, "无法识别的课程二维码");
            }
            JsonObject out = new JsonObject();
            if (!"hiyj".equals(r.str("type"))) {
                publish(st, code.get("url").getAsString(), code.get("title").getAsString(), code.get("Page").getAsString());
                JsonObject game = new JsonObject();
                game.add("title", code.get("title"));
                game.add("url", code.get("url"));
                out.add("games", game);
                return out;
            }
            // the textbook's code opens its book for the class
            String name = code.get("SubjectName").getAsString();
            JsonObject subject = subject(st, classId, name);
            if (subject == null) {
                subject = new JsonObject();
                subject.addProperty("ClassId", classId);
                subject.addProperty("SubjectName", name);
                subject.add("OpenContent", new JsonArray());
                subject.add("NoContent", new JsonArray());
                st.list("hiyj").add(subject);
            }
            if (!contains(subject.getAsJsonArray("OpenContent"), code.get("CourseName").getAsString())) {
                subject.getAsJsonArray("OpenContent").add(code.get("CourseName").getAsString());
            }
            out.add("hiyj", subject);
            return out;
        });
        s.add(Apis.T + "ukeyBind2", r -> {
            JsonObject t = r.teacher();
            if (!t.get("PhoneNo").getAsString().equals(r.str("phoneNo"))) {
                throw new Server.Fail(4, "您的手机号已变更，请重新登录后再扫码");
            }
            double lat = coordinate(r.str("tvLatitude"));
            double lon = coordinate(r.str("tvLongitude"));
            if (Double.isNaN(lat) || Double.isNaN(lon) || Math.abs(lat) > 90 || Math.abs(lon) > 180 || (lat == 0 && lon == 0)) {
                throw new Server.Fail(5, "定位失败，请开启定位后重新扫描");
            }
            JsonObject box = st.find("tvBoxes", "TvImei", r.str("tvImei"));
            if (box == null) {
                throw new Server.Fail(1, "未登记的电视盒子，请核对U盾后重新扫描");
            }
            if (!box.get("UkeyImei").getAsString().equals(r.str("ukeyImei"))) {
                throw new Server.Fail(1, "U盾与电视盒子不匹配，请更换U盾");
            }
            int classId = r.num("classId");
            int boundTo = box.get("ClassId").getAsInt();
            if (boundTo != 0 && boundTo != classId) {
                JsonObject other = st.find("classes", "ClassId", boundTo);
                throw new Server.Fail(2, "该电视盒子已由手机号" + box.get("PhoneNo").getAsString() + "绑定到"
                        + other.get("ClassNick").getAsString() + "，请用该手机号登录后操作");
            }
            boolean moved = boundTo == classId
                    && Math.abs(box.get("Latitude").getAsDouble() - lat) + Math.abs(box.get("Longitude").getAsDouble() - lon) > 0.01;
            box.addProperty("ClassId", classId);
            box.addProperty("SchoolId", r.num("schoolId"));
            box.addProperty("PhoneNo", r.str("phoneNo"));
            box.addProperty("Latitude", lat);
            box.addProperty("Longitude", lon);
            if (moved) {
                throw new Server.Fail(3, "电视盒子的位置已变更，已更新为当前位置");
            }
            return null;
        });
    }

    static JsonObject subject(Store st, int classId, String name) {
        for (JsonElement e : st.list("hiyj")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("ClassId").getAsInt() == classId && o.get("SubjectName").getAsString().equals(name)) {
                return o;
            }
        }
        return null;
    }

    static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static double coordinate(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Puts the H5 page that a response names among the server's files, to be fetched from its URL. */
    static void publish(Store st, String url, String title, String text) {
        String path = url.replaceFirst("^https?://[^/]+/", "");
        st.blobs.putIfAbsent(path, ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + text
                + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
