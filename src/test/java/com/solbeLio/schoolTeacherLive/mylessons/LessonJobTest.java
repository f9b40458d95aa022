/*
 * Walks the teacher 13800000001 through recording a lesson's works for class 11 and course 3001:
 * photographing each baby, uploading, and answering the course's questions per baby. It then
 * covers browsing the class's works and one baby's works. Tests read and change the served data
 * directly through Phone.server.store: list filters a stored list by an integer field, and
 * recorded adds a work without answers. Photos land in the folder field, which is emptied before
 * each test so a photo left by one test is not matched to a baby in the next. Two tests swap a
 * server route for a failing one and put the original back in a finally block.
 */
package com.solbeLio.schoolTeacherLive.mylessons;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solbeLio.schoolTeacherLive.base.camera.CameraFileUtil;
import com.solbeLio.schoolTeacherLive.main.model.LiveGetHomeInfoEn;
import com.solbeLio.schoolTeacherLive.monthgrowth.activity.GrowthValueActivity;
import com.solbeLio.schoolTeacherLive.mylessons.activity.AnswerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.host.Lens;
import stubs.host.Phone;
import stubs.host.Swipe;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.host.Phone.see;

/**
 * Work photos, answers, the class's works, a baby's works and a work's detail; the
 * answer rules, photos matched to babies, a failed page of a baby's works.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonJobTest {

    /** Class 11's photo folder for course 3001 (美术). */
    private File folder;

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    @Before
    public void noPhotosLeft() {
        // The path comes from CameraFileUtil for the key "11美术", the class id followed by the
        // subject name.
        folder = new File(CameraFileUtil.getPickPath("11美术"));
        // listFiles gives null when the folder does not exist yet, and the loop then runs over an
        // empty array.
        File[] files = folder.listFiles();
        for (File f : files == null ? new File[0] : files) {
            f.delete();
        }
    }

    /**
     * Collects the records of a stored list whose integer field equals value, in list order; every
     * record must carry the field, since its value is read without a null check.
     */
    private static List<JsonObject> list(String name, String field, int value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Phone.server.store.list(name)) {
            if (e.getAsJsonObject().get(field).getAsInt() == value) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The camera sees a plain picture; the shutter, then the shutter again to keep it. */
    private static void shoot(Phone phone) throws Exception {
        Lens.supply(phone, "work");
        // The first click takes the picture and the second keeps it, which moves the screen on to
        // the next baby.
        phone.click("iv_take_pick").click("iv_take_pick");
    }

    /** A baby's work on course 3001, recorded on the server without answers. */
    private static void recorded(int babyId) {
        // Each call takes a fresh id from the store, so repeated calls for one baby add separate
        // works.
        JsonObject w = new JsonObject();
        w.addProperty("Id", Phone.server.store.nextId());
        w.addProperty("CourseFinalId", 3001);
        w.addProperty("BabyId", babyId);
        w.addProperty("ClassId", 11);
        w.addProperty("SubjectId", 1);
        w.addProperty("SubjectName", "美术");
        w.addProperty("CourseMaterialId", 4001);
        w.addProperty("CourseMaterialName", "认识颜色");
        // The photo URL is the served base URL plus files/work-<babyId>.jpg, for example
        // files/work-501.jpg for 小明.
        w.addProperty("WorkPhoto", Phone.server.url() + "files/work-" + babyId + ".jpg");
        w.addProperty("WeekIndex", 0);
        w.addProperty("Day", 0);
        Phone.server.store.list("works").add(w);
    }

    private static int count(Phone phone, String list) throws Exception {
        // Reads the adapter's item count, which is how many rows are loaded rather than how many
        // are on screen.
        return ((RecyclerView) phone.find(list, 1)).getAdapter().getItemCount();
    }

    /** 小明's works, from the growth report's "more works", as the teacher reaches them. */
    private static void babyWorks(Phone phone) throws Exception {
        // Starts the growth report directly by intent; the next page's first item then leads to
        // its "more works" link.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), GrowthValueActivity.class));
        phone.click("ll_bottom_next").item("recyclerview", 0).click("tv_more_work");
    }

    @Test
    public void recordsWorkPhotosOfTwoBabies() throws Exception {
        Phone phone = new Phone().login("13800000001");
        // The first lesson on the cover flow is already recorded and only shows a toast.
        phone.item("RecyclerCoverFlow", 0);
        see(phone.screen(), "toast: 记录已经完成");
        phone.item("RecyclerCoverFlow", 1);
        // The second lesson opens photo taking for 认识颜色 with three babies, none photographed yet,
        // and 小明 selected first.
        see(phone.screen(), "TakeGradeActivity", "\"认识颜色\"", "\"0/3\"", "\"小明\" [selected]");
        shoot(phone);
        see(phone.screen(), "\"1/3\"", "\"小红\" [selected]");
        // The saved file name carries baby id 501 and material 4001, as in 501_4001_1.jpg.
        assertTrue(new File(folder, "501_4001_1.jpg").exists());
        shoot(phone);
        // Submitting with two of the three photos asks whether to go on without the third.
        see(phone.click("btn_right").screen(), "\"2/3\"", "还有1位宝贝没有照片，是否继续提交？");
        // Confirming uploads the photos and opens the answers for the two photographed babies
        // only.
        see(phone.tap("是").screen(), "AnswerActivity", "\"本题已选0/2\"", "\"小明\"", "\"小红\"");
        List<JsonObject> works = list("works", "CourseFinalId", 3001);
        assertEquals(2, works.size());
        // Each work's photo path, with the server's base URL cut off, must be a stored blob, which
        // shows the file itself was uploaded.
        for (JsonObject w : works) {
            String photo = w.get("WorkPhoto").getAsString();
            assertTrue(photo, Phone.server.store.blobs.containsKey(photo.substring(Phone.server.url().length())));
        }
    }

    @Test
    public void recordsAnswersAndTheHomeFollows() throws Exception {
        Phone phone = new Phone().login("13800000001");
        // The home screen's finished count starts at 0.
        see(phone.screen(), "finishCount  AppCompatTextView  \"0\"");
        // With works for babies 501 and 502 already on the server, the lesson screen offers 进入答题
        // while 小刚 is still listed.
        recorded(501);
        recorded(502);
        phone.item("RecyclerCoverFlow", 1);
        see(phone.screen(), "\"进入答题\"", "\"小刚\"");
        // Picks both babies for the first question and moves on to the second.
        phone.click("btn_right").item("recyclerview_baby", 0).item("recyclerview_baby", 1).click("btn_right");
        see(phone.screen(), "\"2/2\"", "宝贝涂色时能涂在线内吗？");
        // Chooses the second option of the second question for both babies; submitting returns to
        // MyLessonActivity.
        phone.item("recyclerview_question", 1).item("recyclerview_baby", 0).item("recyclerview_baby", 1).click("btn_right");
        see(phone.screen(), "MyLessonActivity", "\"美术\" [selected]", "\"认识颜色\"", "\"小明\"");
        // Two babies times two questions gives four stored answers.
        assertEquals(4, Phone.server.store.list("workAnswers").size());
        // The row at index 1 opens a work whose detail shows the comment for 小明 on 认识颜色.
        phone.item("recyclerview", 1);
        see(phone.screen(), "小明在《认识颜色》这节课上，认识了红、黄、蓝三种颜色，能说出作品里的三种颜色，涂色比较整齐，继续加油哦！");
        phone.back().back();
        see(phone.screen(), "MainNavigationActivity", "finishCount  AppCompatTextView  \"2\"");
    }

    @Test
    public void answerRules() throws Exception {
        Phone phone = new Phone().login("13800000001");
        // babies whose ids contain each other's: 12 and 112
        for (int id : new int[]{12, 112}) {
            JsonObject b = new JsonObject();
            b.addProperty("BabyId", id);
            b.addProperty("ClassId", 11);
            b.addProperty("BabyName", "宝贝" + id);
            b.addProperty("Sex", true);
            b.addProperty("HeadUrl", "");
            Phone.server.store.list("babies").add(b);
            // Each new baby also gets a work, so three babies (12, 112 and 小明 as 501) can answer.
            recorded(id);
        }
        recorded(501);
        // The activity is opened directly with the work's course, material, subject and class,
        // skipping the lesson screen.
        LiveGetHomeInfoEn.WorkListEn work = new LiveGetHomeInfoEn.WorkListEn();
        work.CourseFinalId = 3001;
        work.CourseMaterialId = 4001;
        work.CourseMaterialName = "认识颜色";
        work.SubjectId = 1;
        work.SubjectName = "美术";
        work.ClassId = 11;
        phone.open(new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class)
                .putExtra("WorkListEn", work).putExtra("ClassId", 11).putExtra("SchoolId", 1));
        // Submitting with no baby picked is refused, and the first of two questions stays.
        see(phone.click("btn_right").screen(), "toast: 请为宝贝答题", "\"1/2\"");
        // One tap on the first baby marks answer A and counts 1 of 3; a second tap on the same
        // baby takes it back to 0 of 3.
        see(phone.item("recyclerview_baby", 0).screen(), "\"A\"", "本题已选1/3");
        see(phone.item("recyclerview_baby", 0).screen(), "本题已选0/3");
        // Only two of the three answer, so moving on warns that one baby has not answered.
        phone.item("recyclerview_baby", 0).item("recyclerview_baby", 1).click("btn_right");
        see(phone.screen(), "本题还有1名宝贝未进行答题");
        // The second question lists only the two babies who answered the first; 宝贝12 and 宝贝112
        // both appear and stay apart although one id holds the other's digits.
        String next = phone.tap("下一个").screen();
        see(next, "\"2/2\"", "\"宝贝12\"", "\"宝贝112\"", "本题已选0/2");
        assertTrue(next, !next.contains("\"小明\""));
        // nobody answered the last question: nothing is sent, the earlier answers stay
        see(phone.click("btn_right").screen(), "AnswerActivity", "toast: 没有宝贝答题", "\"2/2\"");
        phone.item("recyclerview_baby", 0).click("btn_right");
        see(phone.screen(), "MyLessonActivity");
        // only baby 12 answered the last question: its two answers are sent, no other
        List<JsonObject> answers = list("workAnswers", "CourseFinalId", 3001);
        assertEquals(2, answers.size());
        for (JsonObject a : answers) {
            assertEquals(12, a.get("BabyId").getAsInt());
        }
    }

    @Test
    public void photosTakenEarlierAreMatchedToTheirBabies() throws Exception {
        // Starts with an empty photo folder, as left by noPhotosLeft.
        Phone phone = new Phone().login("13800000001");
        phone.item("RecyclerCoverFlow", 1);
        shoot(phone);
        // Leaves the photo screen after one shot and opens the same lesson again.
        phone.click("btn_left").item("RecyclerCoverFlow", 1);
        // The earlier file is picked up from the folder: the first baby's tile shows its photo
        // with the number 1, and the next baby without a photo, 小红, is selected.
        see(phone.screen(), "\"1/3\"", "iv_pick  AppCompatImageView\ntv_num  AppCompatTextView  \"1\"", "\"小红\" [selected]");
        shoot(phone);
        shoot(phone);
        // a photo for every baby: uploaded without asking
        see(phone.click("btn_right").screen(), "AnswerActivity", "本题已选0/3");
        // All three photos became works.
        assertEquals(3, list("works", "CourseFinalId", 3001).size());
    }

    @Test
    public void classWorksBySubjectPagedNewestFirst() throws Exception {
        Phone phone = new Phone().login("13800000001");
        // The works module opens on this week, where 美术 has no works.
        phone.click("ll_module_work");
        see(phone.screen(), "MyLessonActivity", "\"本周\"", "\"美术\" [selected]", "\"数学\"", "暂无作品");
        // Two steps back reach the week labelled 2周前.
        phone.click("tv_last_week").click("tv_last_week");
        String s = phone.screen();
        see(s, "\"2周前\"", "\"彩色的伞\"");
        // Newest first: 彩色的伞 appears before 春天的花 in the screen text.
        assertTrue(s, s.indexOf("彩色的伞") < s.indexOf("春天的花"));
        // The first page holds four works; loading more adds two, and pulling to refresh drops
        // back to the first page's four.
        assertEquals(4, count(phone, "recyclerview"));
        Swipe.more(phone, "recyclerview");
        assertEquals(6, count(phone, "recyclerview"));
        Swipe.pull(phone, "recyclerview");
        assertEquals(4, count(phone, "recyclerview"));
        // The top row opens its detail, 彩色的伞 by 小刚.
        phone.item("recyclerview", 0);
        see(phone.screen(), "BabyWorkDetailActivity", "\"彩色的伞\"", "\"小刚\"");
    }

    @Test
    public void aBabysWorksAndAWorksDetailWithShare() throws Exception {
        Phone phone = new Phone().login("13800000001");
        // Reaches 小明's works through the growth report's link, as a teacher would.
        babyWorks(phone);
        String s = phone.screen();
        see(s, "BabyWorkListActivity", "\"小明\"", "\"彩色的伞\"");
        // Four works on the first page, and five after loading more.
        assertEquals(4, count(phone, "recyclerview"));
        Swipe.more(phone, "recyclerview");
        assertEquals(5, count(phone, "recyclerview"));
        // The fifth work is 比大小 in 数学, and its detail shows the comment, the baby's name and the
        // school.
        phone.item("recyclerview", 4);
        see(phone.screen(), "\"比大小\"", "\"数学\"", "小明在《比大小》这节课上，学会了比一比谁大谁小，继续加油哦！",
                "tv_baby_name  AppCompatTextView  \"小明\"", "\"阳光幼儿园\"");
        phone.click("btn_right");
        Intent share = phone.top().getIntent();
        assertEquals("ShareActivity", phone.top().getClass().getSimpleName());
        assertEquals("小明小朋友在数学课上的作品，大家快来赞一赞吧", share.getStringExtra("shareTitle"));
        // Both the page URL and the image URL use work id 811 under the server's files path.
        assertEquals(Phone.server.url() + "files/work-811.html", share.getStringExtra("shareUrl"));
        assertEquals(Phone.server.url() + "files/work-811.jpg", share.getStringExtra("imageUrl"));
        assertTrue(share.getStringExtra("shareContent").length() > 0);
    }

    @Test
    public void aFailedPageOfABabysWorksCanBePulledAgain() throws Exception {
        Phone phone = new Phone().login("13800000001");
        String path = "api/v2/teacher/live/getBabyWorkList";
        // Keeps the working handler so it can be restored.
        Server.Api works = Phone.server.routes.get(path);
        // Every request for a baby's works now fails with code 1, and its message is shown as a
        // toast.
        Phone.server.routes.put(path, r -> {
            throw new Server.Fail(1, "服务器繁忙");
        });
        try {
            babyWorks(phone);
            see(phone.screen(), "toast: 服务器繁忙");
        } finally {
            // Restored even if the assertion fails, so the refresh below and later tests reach the
            // working route.
            Phone.server.routes.put(path, works);
        }
        // With the route back, pulling to refresh loads the first page of four.
        Swipe.pull(phone, "recyclerview");
        assertEquals(4, count(phone, "recyclerview"));
    }
}
