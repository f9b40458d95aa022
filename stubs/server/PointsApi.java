// Stand-in school server: teachers' points (scores, ranking, weekly quests) and the babies'
// monthly growth by subject type.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PointsApi {

    static void register(Server s) {
        Store st = s.store;
        s.add(Apis.T + "getTeacherScore", r -> {
            JsonObject t = r.teacher();
            List<JsonObject> ranks = new ArrayList<>();
            String mine = "0";
            for (JsonElement e : st.list("teacherScores")) {
                JsonObject sc = e.getAsJsonObject();
                if (sc.get("SchoolId").getAsInt() != r.num("schoolId")) {
                    continue;
                }
                JsonObject teacher = st.need("teachers", "Uid", sc.get("Uid").getAsInt());
                JsonObject rank = new JsonObject();
                rank.addProperty("TeacherName", teacher.get("UserName").getAsString());
                rank.addProperty("Score", sc.get("Score").getAsInt());
                rank.addProperty("TeacherIcon", teacher.get("HeadUrl").getAsString());
                ranks.add(rank);
                if (sc.get("Uid").getAsInt() == t.get("Uid").getAsInt()) {
                    mine = sc.get("Score").getAsString();
                }
            }
            ranks.sort((a, b) -> b.get("Score").getAsInt() - a.get("Score").getAsInt());
            JsonArray rankings = new JsonArray();
            ranks.forEach(rankings::add);
            JsonObject out = new JsonObject();
            out.addProperty("Myscore", mine);
            out.add("Rankings", rankings);
            return out;
        });
        s.add(Apis.T + "getTeacherQuestList", r -> {
            r.teacher();
            Map<String, JsonArray> bySubject = new LinkedHashMap<>();
            for (JsonElement e : st.list("quests")) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("TeacherId").getAsInt() == r.num("teacherId") && q.get("WeekIndex").getAsInt() == r.num("act")) {
                    bySubject.computeIfAbsent(q.get("SubjectName").getAsString(), k -> new JsonArray()).add(q);
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : bySubject.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("SubjectName", e.getKey());
                group.add("QuestList", e.getValue());
                out.add(group);
            }
            return out;
        });
        s.add(Apis.C + "getClassBabyList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : babies(st, r.num("classId"))) {
                JsonObject o = new JsonObject();
                o.add("BabyId", b.get("BabyId"));
                o.add("BabyName", b.get("BabyName"));
                o.addProperty("SeatNumber", b.get("SeatNumber").getAsString());
                o.add("HeadUrl", b.get("HeadUrl"));
                out.add(o);
            }
            return out;
        });
        s.add(Apis.C + "getClassMonthGrowRep", r -> {
            JsonObject c = st.need("classes", "ClassId", r.num("classId"));
            List<JsonObject> school = new ArrayList<>();
            for (JsonElement e : st.list("classes")) {
                if (e.getAsJsonObject().get("SchoolId").getAsInt() == c.get("SchoolId").getAsInt()) {
                    school.addAll(babies(st, e.getAsJsonObject().get("ClassId").getAsInt()));
                }
            }
            return report(st, average(st, babies(st, r.num("classId")), r.num("monthYear")),
                    average(st, school, r.num("monthYear")));
        });
        s.add(Apis.C + "getBabyMonthGrowRep", r -> {
            JsonObject b = st.need("babies", "BabyId", r.num("babyId"));
            List<JsonObject> one = new ArrayList<>();
            one.add(b);
            return report(st, average(st, one, r.num("monthYear")),
                    average(st, babies(st, b.get("ClassId").getAsInt()), r.num("monthYear")));
        });
    }

    static List<JsonObject> babies(Store st, int classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("babies")) {
            if (e.getAsJsonObject().get("ClassId").getAsInt() == classId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** year*100+month of the month so many months ago. */
    static int monthYear(int monthsAgo) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -monthsAgo);
        return cal.get(Calendar.YEAR) * 100 + cal.get(Calendar.MONTH) + 1;
    }

    /** The babies' average score per subject type in that month (types with no score left out). */
    static Map<String, Float> average(Store st, List<JsonObject> babies, int monthYear) {
        Map<String, float[]> sums = new LinkedHashMap<>();
        for (JsonElement e : st.list("growth")) {
            JsonObject g = e.getAsJsonObject();
            if (monthYear(g.get("MonthsAgo").getAsInt()) != monthYear || !babies.contains(st.find("babies", "BabyId", g.get("BabyId").getAsInt()))) {
                continue;
            }
            for (Map.Entry<String, JsonElement> sc : g.getAsJsonObject("Scores").entrySet()) {
                float[] sum = sums.computeIfAbsent(sc.getKey(), k -> new float[2]);
                sum[0] += sc.getValue().getAsFloat();
                sum[1]++;
            }
        }
        Map<String, Float> out = new LinkedHashMap<>();
        sums.forEach((k, v) -> out.put(k, Math.round(v[0] / v[1] * 10) / 10f));
        return out;
    }

    /** TypeInfoEn rows: the scores against the wider group's average, out of the seed's maximum. */
    static JsonArray report(Store st, Map<String, Float> scores, Map<String, Float> averages) {
        JsonArray out = new JsonArray();
        scores.forEach((name, score) -> {
            JsonObject o = new JsonObject();
            o.addProperty("Name", name);
            o.addProperty("Score", score);
            o.addProperty("AvgScore", averages.getOrDefault(name, 0f));
            o.addProperty("MaxScore", st.root.get("growthMaxScore").getAsFloat());
            out.add(o);
        });
        return out;
    }
}
