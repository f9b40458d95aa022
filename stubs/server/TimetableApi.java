// Stand-in school server: the timetable — a class's courses of a week by day, videos seen by the
// teacher, which babies handed in a course's homework, and reminders to hand it in.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;

/**
 * Registers four timetable handlers on the server, all sharing the store's lists. The course list
 * keeps one class's courses for the requested week and starts a new day entry whenever the weekday
 * changes from the previous course, so courses must arrive grouped by day. It marks videos done
 * from the "videoViews" records that setVidioViewed appends, with one record per teacher and video
 * id. The homework statistics split the class's babies by whether a "homeworks" record matches
 * course, video and baby. Reminders add one record per comma-separated baby id.
 */
class TimetableApi {

    static void register(Server s) {
        Store st = s.store;
        s.add(Apis.T + "getCourseList", r -> {
            int uid = r.teacher().get("Uid").getAsInt();
            int week = r.num("weekIndex");
            String today = Home.format(Calendar.getInstance(), "yyyyMMdd");
            JsonArray days = new JsonArray();
            JsonObject day = null;
            for (JsonObject c : Home.courses(st, r.num("classId"))) {
                if (c.get("WeekIndex").getAsInt() != week) {
                    continue;
                }
                Calendar d = Home.date(c);
                String weekDay = Home.WEEK_DAYS[c.get("Day").getAsInt()];
                if (day == null || !day.get("WeekDay").getAsString().equals(weekDay)) {
                    day = new JsonObject();
                    day.addProperty("DayFlag", Home.format(d, "yyyyMMdd").equals(today) ? "今天" : "");
                    day.addProperty("MonthDay", Home.format(d, "d日"));
                    day.addProperty("WeekDay", weekDay);
                    day.addProperty("YearDay", Home.format(d, "yyyy年M月"));
                    day.add("CourseList", new JsonArray());
                    days.add(day);
                }
                day.getAsJsonArray("CourseList").add(seenBy(st, c, uid));
            }
            return days;
        });
        s.add(Apis.T + "setVidioViewed", r -> {
            int uid = r.teacher().get("Uid").getAsInt();
            JsonObject c = st.need("courses", "CourseFinalId", r.num("courseFinalId"));
            if (video(c, r.str("videoId")) == null) {
                throw new Server.Fail(1, "视频不存在");
            }
            if (!seen(st, uid, r.str("videoId"))) {
                JsonObject v = new JsonObject();
                v.addProperty("Uid", uid);
                v.addProperty("CourseFinalId", c.get("CourseFinalId").getAsInt());
                v.addProperty("VideoId", r.str("videoId"));
                st.list("videoViews").add(v);
            }
            return null;
        });
        s.add(Apis.T + "getHomeworkCmpStat", r -> {
            r.teacher();
            JsonArray done = new JsonArray();
            JsonArray undone = new JsonArray();
            for (JsonElement e : st.list("babies")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("ClassId").getAsInt() != r.num("classId")) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String f : new String[]{"BabyId", "HeadUrl", "BabyName", "Sex"}) {
                    o.add(f, b.get(f));
                }
                JsonObject hw = homework(st, r.num("courseFinalId"), r.str("videoId"), b.get("BabyId").getAsInt());
                if (hw == null) {
                    undone.add(o);
                } else {
                    JsonObject h = new JsonObject();
                    for (String f : new String[]{"ShareUrl", "WorkPhoto", "CoverUrl"}) {
                        h.add(f, hw.get(f));
                    }
                    o.add("Homework", h);
                    done.add(o);
                }
            }
            JsonObject out = new JsonObject();
            out.add("DoneBabyList", done);
            out.add("UnDoneBabyList", undone);
            return out;
        });
        s.add(Apis.T + "remindHomework", r -> {
            int uid = r.teacher().get("Uid").getAsInt();
            for (String id : r.str("babyIds").split(",")) {
                JsonObject b = st.need("babies", "BabyId", id.trim());
                JsonObject m = new JsonObject();
                m.addProperty("Uid", uid);
                m.addProperty("BabyId", b.get("BabyId").getAsInt());
                m.addProperty("Time", System.currentTimeMillis());
                st.list("homeworkReminders").add(m);
            }
            return null;
        });
    }

    /** A copy of the course with IsDone set on each video the teacher has seen, and on its group. */
    static JsonObject seenBy(Store st, JsonObject course, int uid) {
        JsonObject c = new JsonParser().parse(course.toString()).getAsJsonObject();
        for (JsonElement g : c.getAsJsonArray("VideoList")) {
            boolean any = false;
            for (JsonElement v : g.getAsJsonObject().getAsJsonArray("Videos")) {
                boolean seen = seen(st, uid, v.getAsJsonObject().get("Id").getAsString());
                v.getAsJsonObject().addProperty("IsDone", seen);
                any |= seen;
            }
            g.getAsJsonObject().addProperty("IsDone", any);
        }
        return c;
    }

    static boolean seen(Store st, int uid, String videoId) {
        for (JsonElement e : st.list("videoViews")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("Uid").getAsInt() == uid && v.get("VideoId").getAsString().equals(videoId)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject video(JsonObject course, String id) {
        for (JsonElement g : course.getAsJsonArray("VideoList")) {
            for (JsonElement v : g.getAsJsonObject().getAsJsonArray("Videos")) {
                if (v.getAsJsonObject().get("Id").getAsString().equals(id)) {
                    return v.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject homework(Store st, int courseFinalId, String videoId, int babyId) {
        for (JsonElement e : st.list("homeworks")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("CourseFinalId").getAsInt() == courseFinalId && h.get("VideoId").getAsString().equals(videoId)
                    && h.get("BabyId").getAsInt() == babyId) {
                return h;
            }
        }
        return null;
    }
}
