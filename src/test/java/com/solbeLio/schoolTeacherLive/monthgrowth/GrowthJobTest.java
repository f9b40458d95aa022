/*
 * Logs in as 13800000001 and opens the growth activities directly by Intent. The histogram test
 * picks last month in the month spinner, reads HistogramView's private mListData by reflection and
 * checks its seven bars. It then switches to the current month and walks to the baby list, a
 * baby's report and the work list. The evaluation test passes a Live_getClassBabyListEn as the
 * data extra.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth;

import android.content.Intent;

import com.solbeLio.schoolTeacherLive.monthgrowth.activity.GrowthValueActivity;
import com.solbeLio.schoolTeacherLive.monthgrowth.activity.Live_getClassBabyListEn;
import com.solbeLio.schoolTeacherLive.monthgrowth.activity.MonthEvaluationActivity;
import com.solbeLio.schoolTeacherLive.monthgrowth.ui.HistogramView;
import com.solbeLio.schoolTeacherLive.monthgrowth.ui.TypeInfoEn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import stubs.host.Phone;

import static org.junit.Assert.assertEquals;
import static stubs.host.Phone.see;

/** Monthly growth: the class's histogram, its babies, a baby's report, the evaluation. */
@RunWith(RobolectricTestRunner.class)
public class GrowthJobTest {

    /**
     * Runs once before the tests so that the logins below can reach the server.
     */
    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    @Test
    public void classHistogramBabiesAndABabysReport() throws Exception {
        Phone phone = new Phone().login("13800000001");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), GrowthValueActivity.class));
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Calendar months count from 0, so adding 1 gives the spinner's label: in March, get
        // returns 2 and the tap is 3月. In January, last month comes out as 12月 of the year before.
        phone.click("ll_spiner_month").tap((last.get(Calendar.MONTH) + 1) + "月");
        // mListData is private, so reflection is the way to read the bars the view was given.
        Field data = HistogramView.class.getDeclaredField("mListData");
        data.setAccessible(true);
        List<TypeInfoEn> bars = (List<TypeInfoEn>) data.get(phone.find("iv_growth_histogram", 1));
        assertEquals(7, bars.size());
        assertEquals("语言", bars.get(0).Name);
        // The 0.01 tolerance absorbs float rounding of the served score.
        assertEquals(80.7f, bars.get(0).Score, 0.01f);
        // Back to the current month before moving on to the baby list.
        phone.click("ll_spiner_month").tap((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
        see(phone.screen(), "iv_growth");
        phone.click("ll_bottom_next");
        see(phone.screen(), "ClassBabyListActivity", "\"小明\"", "\"小红\"", "\"小刚\"");
        phone.item("recyclerview", 0);
        see(phone.screen(), "MonthlyGrowthReportActivity", "\"小明\"");
        phone.click("tv_more_work");
        see(phone.screen(), "BabyWorkListActivity", "\"小明\"");
    }

    @Test
    public void monthEvaluationShowsTheBaby() throws Exception {
        Phone phone = new Phone().login("13800000001");
        Live_getClassBabyListEn baby = new Live_getClassBabyListEn();
        // Only BabyId and BabyName are set, and the screen must show the name.
        baby.BabyId = 501;
        baby.BabyName = "小明";
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MonthEvaluationActivity.class).putExtra("data", baby));
        see(phone.screen(), "MonthEvaluationActivity", "\"小明\"");
    }
}
