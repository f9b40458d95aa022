// Stand-in for MobSDK (com.mob): nothing to set up, as no share service is rebuilt.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
