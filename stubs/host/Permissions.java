// Stand-in for the phone's permission dialog: the person allows what the app asks for, and the
// asking activity gets the result, as Android hands it back.
package stubs.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

public class Permissions {

    static final String REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** Answers a permission request (true) by allowing all it names; false for any other intent. */
    static boolean answer(Activity asking, Intent intent, int requestCode) {
        if (!REQUEST.equals(intent.getAction()) || asking == null) {
            return false;
        }
        String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        asking.onRequestPermissionsResult(requestCode, names, results);
        return true;
    }
}
