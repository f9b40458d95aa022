/*
 * Feeds DecodeHandler.decode hand-built NV21 frames of the camera's preview size and checks the
 * decoded text. setUp resets the CameraManager singleton, opens its driver on the test screen and
 * builds a handler limited to QR codes. tearDown closes the driver after each test. One frame
 * carries a QR code drawn into the luma plane; a blank frame must decode to nothing.
 */
package com.solbeLio.schoolTeacherLive.tv.zxing.decoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solbeLio.schoolTeacherLive.tv.zxing.camera.CameraManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A 480x640 portrait screen makes CameraManager pick the camera's 640x480 preview size, so the
 * frames below have the size the camera would deliver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w480dp-h640dp-port-mdpi")
public class DecodeHandlerTest {

    /**
     * Landscape preview size that matches the portrait test screen given in the class's Config.
     */
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    private DecodeHandler decodeHandler;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a fresh camera manager: an earlier test's one keeps the preview size of its own screen
        Field single = CameraManager.class.getDeclaredField("cameraManager");
        single.setAccessible(true);
        single.set(null, null);
        CameraManager.init(app);
        // Opening the driver makes CameraManager choose its preview size, which decode relies on.
        CameraManager.get().openDriver(new SurfaceView(app).getHolder());
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        // Only decode is called directly; the hints limit it to QR_CODE.
        decodeHandler = new DecodeHandler(null, hints);
    }

    @After
    public void tearDown() {
        CameraManager.get().closeDriver();
    }

    @Test
    public void decodesQrCodeInNv21Frame() throws Exception {
        String text = "http://tv.example/bind?QUJDREVGR0hJSktMTU5PUA==";
        byte[] frame = blankFrame();
        // Asked for 240x240; the code is centred with the matrix's actual size: left = (640 - 240)
        // / 2 = 200, top = (480 - 240) / 2 = 120.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int left = (WIDTH - matrix.getWidth()) / 2;
        int top = (HEIGHT - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    // Dark modules become luma 0 in the row-major Y plane; the chroma stays
                    // neutral, so the frame is black on white.
                    frame[(top + y) * WIDTH + left + x] = 0;
                }
            }
        }

        Result result = decodeHandler.decode(frame, WIDTH, HEIGHT);

        assertNotNull(result);
        assertEquals(text, result.getText());
    }

    @Test
    public void blankFrameDecodesToNothing() {
        assertNull(decodeHandler.decode(blankFrame(), WIDTH, HEIGHT));
    }

    /**
     * White Y plane, neutral (128) chroma.
     */
    private static byte[] blankFrame() {
        // NV21 is a full Y plane followed by a half-size interleaved chroma plane: 640 * 480 * 3 /
        // 2 = 460800 bytes, of which the first 307200 are luma.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, 0, WIDTH * HEIGHT, (byte) 255);
        Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 128);
        return frame;
    }
}
