// Stand-in for the growth report's "more works" link (not there yet): opens one seeded baby's works
// (BabyWorkListActivity with the baby as its "data" extra), as the report would.
package stubs.host;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.solbeLio.schoolTeacherLive.monthgrowth.activity.Live_getClassBabyListEn;
import com.solbeLio.schoolTeacherLive.mylessons.activity.BabyWorkListActivity;

import org.robolectric.RuntimeEnvironment;

public class GrowthLink {

    public static void babyWorks(Phone phone, int babyId) throws Exception {
        JsonObject b = Phone.server.store.find("babies", "BabyId", babyId);
        if (b == null) {
            throw new IllegalArgumentException("no baby " + babyId);
        }
        Live_getClassBabyListEn baby = new Live_getClassBabyListEn();
        baby.BabyId = babyId;
        baby.BabyName = b.get("BabyName").getAsString();
        baby.SeatNumber = b.get("SeatNumber").getAsString();
        baby.HeadUrl = b.get("HeadUrl").getAsString();
        phone.open(new Intent(RuntimeEnvironment.getApplication(), BabyWorkListActivity.class).putExtra("data", baby));
    }
}
