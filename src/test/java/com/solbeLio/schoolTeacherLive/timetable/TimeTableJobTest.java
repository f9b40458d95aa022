/*
 * Journeys through the weekly timetable, a course's preview video and a finished course's homework
 * status, run through the Phone stub against the stub server. The timetable helper logs in and
 * opens the course module, and store renders a server list as JSON text so that tests can check
 * what the app recorded. The last test builds a course by hand and opens ClassTaskActivity with it
 * as an intent extra, without going through the timetable.
 */
package com.solbeLio.schoolTeacherLive.timetable;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.SeekBar;

import com.solbeLio.schoolTeacherLive.base.utils.FileUtil;
import com.solbeLio.schoolTeacherLive.timetable.activity.ClassTaskActivity;
import com.solbeLio.schoolTeacherLive.timetable.model.TimeTableEn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import stubs.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The weekly timetable, a course's videos, a finished course's homework status. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableJobTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    /**
     * Logs in with the given account and opens the timetable from the single course module on the
     * main screen.
     */
    private static Phone timetable(String account) throws Exception {
        Phone phone = new Phone().login(account);
        phone.click("fl_single_module_course");
        return phone;
    }

    /**
     * Renders a whole store list as its JSON text, so that tests can use contains or regex matches
     * on recorded rows.
     */
    private static String store(String list) {
        return Phone.server.store.list(list).toString();
    }

    @Test
    public void weekTabsShowEachDaysCourses() throws Exception {
        Phone phone = timetable("13800000002");
        // Works out this week's Thursday so that the expected day header matches whenever the test
        // runs. With Monday as the first day of the week, a run on Sunday the 18th gives Thursday
        // the 15th, not the 22nd.
        Calendar thursday = Calendar.getInstance(Locale.CHINA);
        thursday.setFirstDayOfWeek(Calendar.MONDAY);
        thursday.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        String screen = phone.screen();
        assertTrue(screen, screen.startsWith("TimeTableActivity") && screen.contains("\"本周\" [selected]"));
        assertTrue(screen, screen.contains("tv_MonthDay  AppCompatTextView  \"" + thursday.get(Calendar.DAY_OF_MONTH) + "日\"\n"
                + "tv_WeekDay  AppCompatTextView  \"周四\"\ntv_ClassTime  AppCompatTextView  \"10:00\""));
        // This week holds two courses; one that belongs to last week must not show here.
        assertTrue(screen, screen.contains("\"数一数\"") && screen.contains("\"小手拍拍\"") && !screen.contains("\"认识颜色\""));
        screen = phone.tap("上周").screen();
        assertTrue(screen, screen.contains("\"认识颜色\"") && !screen.contains("\"数一数\""));

        // The class is switched on the main screen, so the timetable has to be opened again for
        // the new class.
        phone.back().click("ll_spiner_class").tap("大二班").click("fl_single_module_course");
        assertTrue(phone.screen().contains("\"小小音乐家\""));
        screen = phone.tap("下周").screen();
        // An empty week shows the empty view and no course time rows at all.
        assertTrue(screen, screen.contains("ll_empty") && !screen.contains("tv_ClassTime"));
    }

    @Test
    public void aCourseVideoDownloadsPlaysAndCountsAsSeen() throws Exception {
        // Opening the preview asks for confirmation before the video downloads.
        Phone phone = timetable("13800000001").tap("数一数").tap("预习").tap("是");
        String screen = phone.screen();
        assertTrue(screen, screen.startsWith("PreviewCourseActivity") && screen.contains("tv_total_time  AppCompatTextView  \"00:03\""));
        // Secondary progress at 100 shows that the whole video is buffered.
        assertEquals(100, ((SeekBar) phone.find("progress", 1)).getSecondaryProgress());
        // The nonempty count-preview file under the base path is the record the player wrote for
        // the viewing.
        assertTrue(new File(FileUtil.getBasePath() + "/video/count-preview").length() > 0);
        // The server recorded the view with the teacher's Uid, the course and the video id.
        assertTrue(store("videoViews"), store("videoViews").contains("\"Uid\":1001,\"CourseFinalId\":3002,\"VideoId\":\"30022\""));

        screen = phone.click("iv_fullscreen").screen();
        // Fullscreen requests landscape and hides the top bar; going back restores both.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, phone.top().getRequestedOrientation());
        assertFalse(screen, screen.contains("top_main_view"));
        screen = phone.back().screen();
        assertTrue(screen, screen.startsWith("PreviewCourseActivity") && screen.contains("top_main_view"));

        screen = phone.back().screen();
        // In the course screen the preview item is now followed by its cover and not by the unread
        // mark, which stays only on the item that was not watched.
        assertTrue(screen, screen.contains("\"课前准备\"\niv_no_read") && screen.contains("\"预习\"\niv_cover"));
        screen = phone.back().screen();
        // The timetable row keeps the preview entry but loses its unread badge.
        assertTrue(screen, screen.startsWith("TimeTableActivity") && screen.contains("fl_preview") && !screen.contains("iv_no_read_preview"));
    }

    @Test
    public void homeworkStatusRemindsAndShowsASubmittedVideo() throws Exception {
        // Last week's finished course opens its homework status with two unsubmitted and one
        // submitted, the unsubmitted tab selected.
        Phone phone = timetable("13800000001").tap("上周").click("fl_go").tap("是");
        String screen = phone.screen();
        assertTrue(screen, screen.startsWith("ClassTaskActivity") && screen.contains("\"未提交2\" [selected]") && screen.contains("\"已提交1\""));

        // Reminding with no child selected is refused, and nothing reaches the server's reminder
        // list.
        assertTrue(phone.click("btn_remind_finish_task").screen().contains("toast: 请先选择要提醒的宝贝"));
        assertEquals("[]", store("homeworkReminders"));
        screen = phone.tap("小红").click("btn_remind_finish_task").screen();
        // After the reminder is sent, the button counter reads 0 of 2.
        assertTrue(screen, screen.contains("toast: 已提醒") && screen.contains("\"提醒完成作业（0/2）\""));
        // Exactly one reminder was stored, for the teacher and the selected child; its other
        // fields may hold any values.
        assertTrue(store("homeworkReminders"), store("homeworkReminders").matches("\\[\\{\"Uid\":1001,\"BabyId\":502,[^}]*}]"));

        screen = phone.tap("已提交1").tap("小明").tap("是").screen();
        assertTrue(screen, screen.startsWith("BabyHomeWorkActivity") && screen.contains("tv_title  AppCompatTextView  \"查看作业\"")
                && screen.contains("tv_total_time  AppCompatTextView  \"00:03\""));
        // The right-hand button on the homework screen opens sharing.
        assertTrue(phone.click("iv_right").screen().startsWith("ShareActivity"));
    }

    @Test
    public void aFinishedCourseWithoutHomeworkVideoStillOpens() throws Exception {
        // A homework entry (ResourceType 2) with an empty video list, on a course with ClassStatus
        // 2, must still open the screen and show the course name.
        TimeTableEn.VideoListEn homework = new TimeTableEn.VideoListEn();
        homework.ResourceType = 2;
        homework.Videos = new ArrayList<>();
        TimeTableEn.CourseListEn course = new TimeTableEn.CourseListEn();
        course.CourseMaterialName = "认识颜色";
        course.ClassStatus = 2;
        course.VideoList = new ArrayList<>(Collections.singletonList(homework));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassTaskActivity.class).putExtra("CourseListEn", course);
        String screen = new Phone().open(intent).screen();
        assertTrue(screen, screen.startsWith("ClassTaskActivity") && screen.contains("\"认识颜色\""));
    }
}
