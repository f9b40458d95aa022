// The start shell's `open` command: an intent to one of the app's activities, as another component
// of the phone would send it. `open PKG.Class key=value …`: the class relative to the app's package;
// a value is an int, true/false, text, or `Type:{json}` for a Serializable of the app's Type.
package stubs.host;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.io.Serializable;

class Intents {

    static Intent parse(Context ctx, String args) throws ClassNotFoundException {
        String[] w = args.split("\\s+(?=[A-Za-z_]+=)");
        String pkg = ctx.getPackageName();
        Intent intent = new Intent().setClassName(pkg, pkg + "." + w[0]);
        for (int i = 1; i < w.length; i++) {
            String key = w[i].substring(0, w[i].indexOf('='));
            String value = w[i].substring(w[i].indexOf('=') + 1);
            int json = value.indexOf(":{");
            if (json > 0) {
                Class<?> type = Class.forName(pkg + "." + value.substring(0, json));
                intent.putExtra(key, (Serializable) new Gson().fromJson(value.substring(json + 1), type));
            } else if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }
}
