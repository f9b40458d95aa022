// Stand-in for the phone turning its screen: when the top activity asks for landscape the display
// turns sideways, and back upright when it asks for portrait or leaves it open (the person holds the
// phone upright); the activity gets the new configuration as Android hands it over.
package stubs.host;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.List;

public class Orientation {

    /** Turns the display to what the top screen asks for; true when it turned. */
    static boolean follow(List<Phone.Screen> stack) {
        if (stack.isEmpty()) {
            return false;
        }
        Phone.Screen top = stack.get(stack.size() - 1);
        Activity a = top.get();
        if (a.isFinishing() || a.isDestroyed()) {
            return false;
        }
        int wanted = a.getRequestedOrientation();
        boolean land = wanted == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || wanted == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || wanted == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        boolean isLand = a.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (land == isLand) {
            return false;
        }
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        top.controller.configurationChange();
        // the windows below take the display's new size too
        for (Phone.Screen s : stack) {
            if (s != top && s.get().getWindow().getDecorView().getViewRootImpl() != null) {
                ((ShadowViewRootImpl) Shadow.extract(s.get().getWindow().getDecorView().getViewRootImpl())).callDispatchResized();
            }
        }
        return true;
    }
}
