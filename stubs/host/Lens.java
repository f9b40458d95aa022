// Stand-in for what the phone's camera sees: Robolectric's camera hands an empty picture to
// takePicture; a small plain JPEG supplied here (the shell's `camera` command) goes, as a real
// camera's would, to the JPEG callback of the next picture taken, on the main thread.
package stubs.host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class Lens extends ShadowCamera {

    @RealObject
    private Camera camera;

    private static byte[] next;
    /** The camera last started previewing and not released since. */
    private static Lens open;

    /** The picture the next takePicture delivers: a plain JPEG of that name's colour. */
    public static String supply(String name) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(90 + (name.hashCode() & 127), 160, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        next = out.toByteArray();
        return "64x48 JPEG, " + next.length + " bytes";
    }

    /** True while an app's camera is open and previewing. */
    public static boolean previewing() {
        return open != null && open.isPreviewing();
    }

    /** Supplies the picture, then waits (up to five seconds) for the app's camera to preview. */
    public static String supply(Phone phone, String name) throws Exception {
        String what = supply(name);
        long deadline = System.currentTimeMillis() + 5000;
        while (!previewing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            phone.settle();
        }
        return what + (previewing() ? "" : " (no camera previewing)");
    }

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        open = this;
    }

    @Implementation
    @Override
    protected void release() {
        super.release();
        if (open == this) {
            open = null;
        }
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        final byte[] picture = next;
        if (picture == null) {
            super.takePicture(shutter, raw, jpeg);
            return;
        }
        next = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shutter != null) {
                shutter.onShutter();
            }
            if (raw != null) {
                raw.onPictureTaken(null, camera);
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(picture, camera);
            }
        });
    }
}
