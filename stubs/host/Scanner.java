// Stand-in for the phone's camera, Bluetooth radio and location fix, as the scanning jobs use them:
// a QR code held before the camera (drawn into a preview frame that the app's own decoder reads),
// the classroom TV box's code, a Bluetooth device coming into range, the adapter turned off or on,
// and the phone's location fix.
package stubs.host;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solbeLio.schoolTeacherLive.base.base.Constant;
import com.solbeLio.schoolTeacherLive.base.utils.AES;
import com.solbeLio.schoolTeacherLive.tv.zxing.camera.CameraManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import static org.robolectric.Shadows.shadowOf;

public class Scanner {

    /** The text of a TV box's QR code: its four fields joined and encrypted after "?". */
    public static String tvText(String tvImei, String blueName, String ukeyImei, String code) {
        String plain = tvImei + Constant.SPLIT_SIGN + blueName + Constant.SPLIT_SIGN + ukeyImei + Constant.SPLIT_SIGN + code;
        return "http://tv.qrcode.example/bind?" + new AES().encrypt(plain);
    }

    /**
     * Holds a QR code of the text before the camera: the next preview frame shows it, and the
     * scanner's decoder gets that frame as the camera would hand it over.
     */
    public static void qr(Phone phone, String text) throws Exception {
        // the preview's surface comes up, as the window system makes it once the screen shows
        surfaceUp(phone);
        Camera camera = camera();
        if (camera == null) {
            throw new IllegalStateException("the camera is not open");
        }
        if (field(field(CameraManager.get(), "previewCallback"), "previewHandler") == null) {
            throw new IllegalStateException("the scanner takes no frame now (it is not scanning)");
        }
        Point size = previewSize();
        shadowOf(camera).invokePreviewCallback(frame(text, size.x, size.y));
        // the decoder works on its own thread and answers on the main looper
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 300 && main.isIdle(); i++) {
            Thread.sleep(10);
        }
        phone.settle();
    }

    /** A Bluetooth device of that name comes into range: a discovering adapter reports it. */
    public static boolean bt(Phone phone, String name, String address) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled() || !adapter.isDiscovering()) {
            return false;
        }
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        phone.settle();
        return true;
    }

    /** The Bluetooth adapter is turned on or off. */
    public static void bluetooth(Phone phone, boolean on) throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        phone.settle();
    }

    /** The phone's location fix, as GPS last reported it. */
    public static void location(Phone phone, double latitude, double longitude) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        phone.settle();
    }

    // ---- the camera

    private static Camera camera() throws Exception {
        return CameraManager.get() == null ? null : (Camera) field(CameraManager.get(), "camera");
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The preview size the scanner chose (landscape: x the long side). */
    private static Point previewSize() throws Exception {
        Object config = field(CameraManager.get(), "configManager");
        Method m = config.getClass().getDeclaredMethod("getCameraResolution");
        m.setAccessible(true);
        return (Point) m.invoke(config);
    }

    /** The surfaces that have come up. */
    private static final Map<SurfaceHolder, Boolean> UP = new WeakHashMap<>();

    private static void surfaceUp(Phone phone) throws Exception {
        ArrayList<SurfaceView> views = new ArrayList<>();
        surfaces(phone.top().getWindow().getDecorView(), views);
        for (SurfaceView v : views) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(v)).getFakeSurfaceHolder();
            if (UP.put(holder, true) != null) {
                continue;
            }
            for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
                c.surfaceCreated(holder);
            }
            phone.settle();
        }
    }

    private static void surfaces(View v, ArrayList<SurfaceView> into) {
        if (v instanceof SurfaceView && v.isShown()) {
            into.add((SurfaceView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                surfaces(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** An NV21 frame of the size, white, with the code in its middle at half the short side. */
    static byte[] frame(String text, int width, int height) throws Exception {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        int side = Math.min(width, height) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
