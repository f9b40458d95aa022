// Stand-in school server: lessons — the babies of a finished course without a work yet, the
// course's evaluation questions, recording works (photos already in the OSS store) and answers, and
// the class's and a baby's works, paged by the last Id, with one work's detail.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

class LessonApi {

    /** Works a page. */
    static final int PAGE = 4;

    static void register(Server s) {
        Store st = s.store;
        s.add(Apis.T + "getNoWorkBabyList", r -> {
            r.teacher();
            Set<Integer> worked = Home.worked(st, r.num("courseFinalId"));
            JsonArray out = new JsonArray();
            for (JsonObject b : babies(st, r.num("classId"))) {
                if (!worked.contains(b.get("BabyId").getAsInt())) {
                    JsonObject o = new JsonObject();
                    for (String f : new String[]{"BabyId", "BabyName", "Sex", "HeadUrl", "SeatNumber"}) {
                        o.add(f, b.get(f));
                    }
                    out.add(o);
                }
            }
            return out;
        });
        s.add(Apis.T + "getEvaList", r -> {
            r.teacher();
            JsonObject eva = st.find("evaluations", "CourseMaterialId", r.num("materialId"));
            JsonObject o = new JsonObject();
            o.add("QuestionList", eva == null ? new JsonArray() : eva.get("QuestionList"));
            // the works of the course not answered yet
            JsonArray babies = new JsonArray();
            for (JsonObject w : works(st, "CourseFinalId", r.num("courseFinalId"))) {
                if (w.has("Answered")) {
                    continue;
                }
                JsonObject b = st.need("babies", "BabyId", w.get("BabyId").getAsInt());
                JsonObject baby = new JsonObject();
                baby.add("BabyId", b.get("BabyId"));
                baby.add("WorkId", w.get("Id"));
                baby.add("Sex", b.get("Sex"));
                baby.add("BabyName", b.get("BabyName"));
                baby.add("HeadUrl", b.get("HeadUrl"));
                baby.add("WorkPhoto", w.get("WorkPhoto"));
                babies.add(baby);
            }
            o.add("BabyList", babies);
            return o;
        });
        s.add(Apis.T + "addWork", r -> {
            r.teacher();
            JsonObject c = st.need("courses", "CourseFinalId", r.num("CourseFinalId"));
            JsonArray list = array(r.str("WorkList"));
            for (JsonElement e : list) {
                String photo = e.getAsJsonObject().get("WorkPhoto").getAsString();
                if (!photo.startsWith(s.url()) || !st.blobs.containsKey(photo.substring(s.url().length()))) {
                    throw new Server.Fail(1, "作品照片未上传");
                }
            }
            Calendar now = Calendar.getInstance();
            int today = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            for (JsonElement e : list) {
                JsonObject item = e.getAsJsonObject();
                int babyId = item.get("BabyId").getAsInt();
                JsonObject b = st.need("babies", "BabyId", babyId);
                if (b.get("ClassId").getAsInt() != c.get("ClassId").getAsInt()) {
                    throw new Server.Fail(1, "宝贝不在该班级");
                }
                JsonObject w = null;
                for (JsonObject old : works(st, "CourseFinalId", c.get("CourseFinalId").getAsInt())) {
                    if (old.get("BabyId").getAsInt() == babyId) {
                        w = old;
                    }
                }
                if (w == null) {
                    w = new JsonObject();
                    w.addProperty("Id", st.nextId());
                    st.list("works").add(w);
                }
                w.add("CourseFinalId", c.get("CourseFinalId"));
                w.addProperty("BabyId", babyId);
                for (String f : new String[]{"ClassId", "SubjectId", "SubjectName", "CourseMaterialId", "CourseMaterialName"}) {
                    w.add(f, c.get(f));
                }
                w.add("WorkPhoto", item.get("WorkPhoto"));
                w.addProperty("WeekIndex", 0);
                w.addProperty("Day", today);
            }
            return null;
        });
        s.add(Apis.T + "addWorkAnswer", r -> {
            r.teacher();
            int course = r.num("CourseFinalId");
            JsonObject eva = st.need("evaluations", "CourseMaterialId",
                    st.need("courses", "CourseFinalId", course).get("CourseMaterialId").getAsInt());
            JsonArray list = array(r.str("WorkAnswerList"));
            List<JsonObject> answers = new ArrayList<>();
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject();
                JsonObject w = st.find("works", "Id", a.get("BabyWorkId").getAsInt());
                if (w == null || w.get("CourseFinalId").getAsInt() != course || w.get("BabyId").getAsInt() != a.get("BabyId").getAsInt()) {
                    throw new Server.Fail(1, "作品不存在");
                }
                option(eva, a.get("QuestionId").getAsInt(), a.get("AnswerId").getAsInt());
                for (JsonObject other : answers) {
                    if (other.get("BabyWorkId").equals(a.get("BabyWorkId")) && other.get("QuestionId").equals(a.get("QuestionId"))) {
                        throw new Server.Fail(1, "答题重复");
                    }
                }
                answers.add(a);
            }
            for (JsonObject a : answers) {
                a.addProperty("CourseFinalId", course);
                st.list("workAnswers").add(a);
                st.find("works", "Id", a.get("BabyWorkId").getAsInt()).addProperty("Answered", true);
            }
            return null;
        });
        s.add(Apis.C + "getClassSubjectList", r -> {
            int classId = r.num("classId");
            JsonArray out = new JsonArray();
            List<Integer> seen = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>(Home.courses(st, classId));
            all.addAll(works(st, "ClassId", classId));
            for (JsonObject c : all) {
                if (!seen.contains(c.get("SubjectId").getAsInt())) {
                    seen.add(c.get("SubjectId").getAsInt());
                    JsonObject o = new JsonObject();
                    o.add("SubjectId", c.get("SubjectId"));
                    o.add("SubjectName", c.get("SubjectName"));
                    out.add(o);
                }
            }
            return out;
        });
        s.add(Apis.T + "getClassWorkList", r -> {
            r.teacher();
            JsonArray out = new JsonArray();
            for (JsonObject w : page(works(st, "ClassId", r.num("classId")), r.num("Id"))) {
                if (w.get("SubjectId").getAsInt() != r.num("subjectId") || w.get("WeekIndex").getAsInt() != r.num("weekIndex")) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String f : new String[]{"Id", "WorkPhoto", "CourseMaterialName"}) {
                    o.add(f, w.get(f));
                }
                o.add("BabyName", st.need("babies", "BabyId", w.get("BabyId").getAsInt()).get("BabyName"));
                o.addProperty("YearDate", Home.format(Home.date(w), "yyyy.MM.dd"));
                out.add(o);
                if (out.size() == PAGE) {
                    break;
                }
            }
            return out;
        });
        s.add(Apis.T + "getBabyWorkList", r -> {
            r.teacher();
            JsonArray out = new JsonArray();
            for (JsonObject w : page(works(st, "BabyId", r.num("babyId")), r.num("Id"))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"Id", "WorkPhoto", "CourseMaterialName", "SubjectId", "SubjectName"}) {
                    o.add(f, w.get(f));
                }
                o.addProperty("DateDis", Home.format(Home.date(w), "yyyy-MM-dd"));
                out.add(o);
                if (out.size() == PAGE) {
                    break;
                }
            }
            return out;
        });
        s.add(Apis.C + "getOneWorkInfo", r -> {
            JsonObject w = st.need("works", "Id", r.num("Id"));
            JsonObject b = st.need("babies", "BabyId", w.get("BabyId").getAsInt());
            JsonObject cls = st.need("classes", "ClassId", w.get("ClassId").getAsInt());
            JsonObject school = st.need("schools", "SchoolId", cls.get("SchoolId").getAsInt());
            JsonObject eva = st.find("evaluations", "CourseMaterialId", w.get("CourseMaterialId").getAsInt());
            JsonObject o = new JsonObject();
            for (String f : new String[]{"WorkPhoto", "CourseMaterialName", "SubjectName"}) {
                o.add(f, w.get(f));
            }
            o.add("BabyName", b.get("BabyName"));
            o.add("SchoolName", school.get("SchoolName"));
            o.addProperty("DateDis", Home.format(Home.date(w), "yyyy-MM-dd"));
            JsonObject text = new JsonObject();
            text.addProperty("Start", b.get("BabyName").getAsString() + "在《" + w.get("CourseMaterialName").getAsString() + "》这节课上，");
            text.addProperty("CognitionContent", eva == null ? "" : eva.get("CognitionContent").getAsString());
            // the comments of the options given, in the questions' order
            JsonArray comments = new JsonArray();
            for (JsonElement q : eva == null ? new JsonArray() : eva.getAsJsonArray("QuestionList")) {
                for (JsonElement e : st.list("workAnswers")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("BabyWorkId").getAsInt() == w.get("Id").getAsInt() && a.get("QuestionId").equals(q.getAsJsonObject().get("QuestionId"))) {
                        comments.add(option(eva, a.get("QuestionId").getAsInt(), a.get("AnswerId").getAsInt()).get("Comment"));
                    }
                }
            }
            text.add("Comment", comments);
            text.addProperty("End", "继续加油哦！");
            o.add("CognitionContent", text);
            o.addProperty("ShareUrl", s.url() + "files/work-" + w.get("Id").getAsInt() + ".html");
            return o;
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

    static List<JsonObject> works(Store st, String field, int value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("works")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get(field).getAsInt() == value) {
                out.add(w);
            }
        }
        return out;
    }

    /** Newest first, after the cursor (the last Id shown; -1 from the start). */
    static List<JsonObject> page(List<JsonObject> works, int lastId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : works) {
            if (lastId < 0 || w.get("Id").getAsInt() < lastId) {
                out.add(w);
            }
        }
        out.sort((a, b) -> b.get("Id").getAsInt() - a.get("Id").getAsInt());
        return out;
    }

    static JsonObject option(JsonObject eva, int questionId, int answerId) throws Server.Fail {
        for (JsonElement q : eva.getAsJsonArray("QuestionList")) {
            if (q.getAsJsonObject().get("QuestionId").getAsInt() == questionId) {
                for (JsonElement a : q.getAsJsonObject().getAsJsonArray("AnswerList")) {
                    if (a.getAsJsonObject().get("AnswerId").getAsInt() == answerId) {
                        return a.getAsJsonObject();
                    }
                }
            }
        }
        throw new Server.Fail(1, "选项不存在");
    }

    static JsonArray array(String json) throws Server.Fail {
        try {
            return new JsonParser().parse(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Server.Fail(1, "参数错误");
        }
    }
}
