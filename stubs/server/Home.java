// Stand-in school server: what the class home shows — works to record, the next course, and the
// newest system message — computed from the seed's courses, works and requests.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class Home {

    static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** The course's date: Monday of this week, plus WeekIndex weeks and Day days. */
    static Calendar date(JsonObject course) {
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal.add(Calendar.DAY_OF_MONTH, 7 * course.get("WeekIndex").getAsInt() + course.get("Day").getAsInt());
        return cal;
    }

    static String format(Calendar cal, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(cal.getTime());
    }

    static List<JsonObject> courses(Store st, int classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("ClassId").getAsInt() == classId) {
                out.add(c);
            }
        }
        out.sort((a, b) -> date(a).compareTo(date(b)));
        return out;
    }

    static int babyCount(Store st, int classId) {
        int n = 0;
        for (JsonElement e : st.list("babies")) {
            if (e.getAsJsonObject().get("ClassId").getAsInt() == classId) {
                n++;
            }
        }
        return n;
    }

    /** Babies of the course who have a work. */
    static Set<Integer> worked(Store st, int courseFinalId) {
        Set<Integer> out = new HashSet<>();
        for (JsonElement e : st.list("works")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("CourseFinalId").getAsInt() == courseFinalId) {
                out.add(w.get("BabyId").getAsInt());
            }
        }
        return out;
    }

    static JsonArray workList(Store st, JsonObject cls) {
        int classId = cls.get("ClassId").getAsInt();
        int babies = babyCount(st, classId);
        JsonArray out = new JsonArray();
        for (JsonObject c : courses(st, classId)) {
            if (c.get("ClassStatus").getAsInt() != 2) {
                continue;
            }
            int done = worked(st, c.get("CourseFinalId").getAsInt()).size();
            JsonObject w = new JsonObject();
            for (String f : new String[]{"CourseMaterialId", "CourseMaterialName", "CourseFinalId", "SubjectName", "SubjectId"}) {
                w.add(f, c.get(f));
            }
            w.addProperty("ClassId", classId);
            w.addProperty("FinishCount", done);
            w.addProperty("BabyCount", babies);
            w.addProperty("Scale", String.valueOf(babies == 0 ? 0 : (double) done / babies));
            out.add(w);
        }
        return out;
    }

    /** The first course of the class not yet over, as LatestCourseFinal. */
    static JsonObject latestCourse(Store st, JsonObject cls) {
        for (JsonObject c : courses(st, cls.get("ClassId").getAsInt())) {
            if (c.get("ClassStatus").getAsInt() == 2) {
                continue;
            }
            Calendar d = date(c);
            JsonObject o = new JsonObject();
            for (String f : new String[]{"CourseFinalId", "CourseMaterialName", "SubjectName", "TeacherName", "ClassTime", "Color", "VideoList"}) {
                o.add(f, c.get(f));
            }
            o.addProperty("TeacherComefrom", c.has("TeacherComefrom") ? c.get("TeacherComefrom").getAsString() : "");
            o.addProperty("DayFlag", "D");
            o.addProperty("WeekDay", WEEK_DAYS[c.get("Day").getAsInt()]);
            o.addProperty("MonthDay", format(d, "d日"));
            o.addProperty("YearDay", format(d, "yyyy年M月"));
            o.addProperty("ClassTimeCN", format(d, "M月d日") + " " + WEEK_DAYS[c.get("Day").getAsInt()]);
            return o;
        }
        return null;
    }

    /** The newest system message id for the teacher (0 with none): the home's unread dot. */
    static int lastEventId(Store st, int uid) {
        int max = 0;
        for (JsonObject m : messages(st, uid)) {
            max = Math.max(max, m.get("EventId").getAsInt());
        }
        return max;
    }

    /** Join requests for the classes the teacher is master of, and notices to the teacher. */
    static List<JsonObject> messages(Store st, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("joinRequests")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject c = st.find("classes", "ClassId", q.get("ClassId").getAsInt());
            if (c != null && c.get("MasterId").getAsInt() == uid) {
                out.add(q);
            }
        }
        for (JsonElement e : st.list("notices")) {
            if (e.getAsJsonObject().get("Uid").getAsInt() == uid) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }
}
