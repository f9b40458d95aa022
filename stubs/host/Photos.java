// Stand-in for the photos already on the phone: a small plain picture saved into the phone's
// Pictures folder, where the gallery picker finds it.
package stubs.host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Photos {

    /** Saves NAME (".jpg" added when it has no picture ending) into Pictures; returns the file. */
    public static File save(String name) throws IOException {
        String lower = name.toLowerCase();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, lower.endsWith(".jpg") || lower.endsWith(".png") ? name : name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120 + (name.hashCode() & 63), 80));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            bitmap.recycle();
        }
        return file;
    }
}
