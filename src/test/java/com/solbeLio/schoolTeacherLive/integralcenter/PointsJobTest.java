/*
 * Walks through the points features: the task screen with the total score, the leaderboard reached
 * by tv_right, the rules page and the mall web page. Account 13800000001 sees weekly tasks and a
 * board with tv_number. Account 13800000002 sees only activity points, and in 大二班 a two-teacher
 * board without tv_number. The last test opens MallExchangeActivity by a bare Intent with no
 * login.
 */
package com.solbeLio.schoolTeacherLive.integralcenter;

import android.content.Intent;

import com.solbeLio.schoolTeacherLive.integralcenter.activity.MallExchangeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.Phone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubs.host.Phone.see;

/** Points: tasks, total, leaderboard, rules, mall. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobTest {

    /**
     * Runs once before every test here, so the Phone.server the tests rely on is set up first.
     */
    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    @Test
    public void masterSeesScoreTasksRulesBoardAndMall() throws Exception {
        Phone phone = new Phone().login("13800000001").click("iv_top_score");
        // Each score line is matched whole (id, widget type, text), so the 120 must belong to
        // tv_total_score and not to some other view.
        see(phone.screen(), "tv_total_score  AppCompatTextView  \"120\"", "\"上周任务\"", "\"本周任务\"", "\"活动积分\"");
        phone.tap("本周任务");
        see(phone.screen(), "\"预习课程\"", "\"+5\"");
        phone.click("iv_task");
        see(phone.screen(), "IntegralIntroductionActivity");
        // back() returns the Phone, so the click on tv_right happens on the task screen, where it
        // opens the board.
        phone.back().click("tv_right");
        see(phone.screen(), "tv_first_score  AppCompatTextView  \"120\"", "tv_third_score  AppCompatTextView  \"80\"",
                "tv_number  AppCompatTextView  \"4\"", "\"赵敏\"");
        phone.back().click("ll_integral_mall");
        see(phone.screen(), "WebViewActivity", "files/mall.html");
    }

    @Test
    public void boardOfTwoTeachersAndTheOtherTeachersTabs() throws Exception {
        Phone phone = new Phone().login("13800000002").click("iv_top_score");
        String screen = phone.screen();
        see(screen, "\"活动积分\"");
        // Unlike the first account, this teacher gets no 本周任务 tab.
        assertFalse(screen, screen.contains("\"本周任务\""));
        phone.back().click("ll_spiner_class").tap("大二班").click("iv_top_score").click("tv_right");
        screen = phone.screen();
        see(screen, "tv_first_score  AppCompatTextView  \"60\"", "tv_second_score  AppCompatTextView  \"40\"");
        // With only two teachers on this board, no tv_number view appears.
        assertFalse(screen, screen.contains("tv_number"));
    }

    @Test
    public void mallExchangeOpensByIntentAndGoesBack() throws Exception {
        Phone phone = new Phone();
        // Started from the application context with no login beforehand.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MallExchangeActivity.class));
        see(phone.screen(), "MallExchangeActivity", "\"积分商城\"");
        phone.click("iv_left");
        // The left icon closes the activity, which leaves no activity on top.
        assertTrue(phone.top() == null);
    }
}
