/*
 * Journeys for binding a TV box to a class: scanning its QR code, finding it over Bluetooth and
 * showing the server's answer. The Scanner stub feeds QR texts, Bluetooth state, device sightings
 * and location fixes to the app. home and bind reduce each journey to a few calls. Tests check the
 * bound box in the store, which codes the scanner refuses, and the message and button shown for
 * each bind failure code.
 */
package com.solbeLio.schoolTeacherLive.tv;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.solbeLio.schoolTeacherLive.base.utils.AES;
import com.solbeLio.schoolTeacherLive.tv.activity.QRCodeScanActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.host.Phone;
import stubs.host.Scanner;

import static org.junit.Assert.assertEquals;
import static stubs.host.Phone.see;

/** Binding a TV box; the scanner's routing of codes; the bind's failure codes on the screen. */
@RunWith(RobolectricTestRunner.class)
public class TvBindJobTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    /** Logged in, class 中二班 (whose home is the scan module). */
    private static Phone home() throws Exception {
        return new Phone().login("13800000001").click("ll_spiner_class").tap("中二班");
    }

    /** Scans the box's code, then the box comes into Bluetooth range. */
    private static void bind(Phone phone, String imei, String name, String ukey) throws Exception {
        Scanner.qr(phone, Scanner.tvText(imei, name, ukey, "A7K2M9"));
        Scanner.bt(phone, name, "00:11:22:33:44:55");
    }

    @Test
    public void scanningAFreeBoxFindsItAndBindsItToTheClass() throws Exception {
        Phone phone = home();
        // Bluetooth and a location fix must both be present before scanning, or the flow stops at
        // the prompts tested next.
        Scanner.bluetooth(phone, true);
        Scanner.location(phone, 31.2304, 121.4737);
        phone.click("ll_mul_scan");
        // tvText builds the box's code from its IMEI, Bluetooth name, ukey and activation code.
        Scanner.qr(phone, Scanner.tvText("860000000000001", "ZQTV-0001", "UK0001", "A7K2M9"));
        // After a valid scan the app waits in the Bluetooth search until a device with the box's
        // name appears.
        see(phone.screen(), "BlueToothSearchActivity", "正在搜索设备...");
        Scanner.bt(phone, "ZQTV-0001", "00:11:22:33:44:55");
        // The bound card shows school, class, teacher and phone on separate lines, with the
        // activation code below.
        see(phone.screen(), "\"阳光幼儿园\\n中二班\\n王芳\\n13800000001\"", "\"激活码：A7K2M9\"", "\"重新扫描\"");
        JsonObject box = Phone.server.store.find("tvBoxes", "TvImei", "860000000000001");
        // The box is tied to class 12, the class chosen in home, and stores the phone's latitude.
        assertEquals(12, box.get("ClassId").getAsInt());
        assertEquals(31.2304, box.get("Latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAndNoFixFailsTheLocation() throws Exception {
        Phone phone = home().click("ll_mul_scan");
        Scanner.qr(phone, Scanner.tvText("860000000000001", "ZQTV-0001", "UK0001", "A7K2M9"));
        // With Bluetooth off, the scan stops at a prompt to turn it on instead of searching.
        see(phone.screen(), "BlueToothSearchActivity", "\"蓝牙未打开，请先打开蓝牙\"", "\"打开蓝牙\"");
        Scanner.bluetooth(phone, true);
        // With Bluetooth now on, the prompt's button goes back to scanning.
        phone.click("btn_open");
        see(phone.screen(), "QRCodeScanActivity");
        Scanner.qr(phone, Scanner.tvText("860000000000001", "ZQTV-0001", "UK0001", "A7K2M9"));
        // No location fix was set in this test, so binding stops at the location prompt.
        see(phone.screen(), "\"您手机定位功能未开启，请先开启定位权限\"", "\"重新扫描\"");
        phone.click("btn_open");
        see(phone.screen(), "QRCodeScanActivity");
    }

    /** Codes of neither kind, and TV codes that do not decrypt to four fields, are refused and scanning goes on. */
    @Test
    public void scannedCodesAreRoutedByKind() throws Exception {
        Phone phone = new Phone().login("13800000001").open(new Intent(RuntimeEnvironment.getApplication(), QRCodeScanActivity.class));
        // Refused are plain text, a bind URL with no payload, one whose Base64 payload is not an
        // encrypted code, and an encrypted code with only three "@!@" fields.
        String[] refused = {"hello", "http://tv.qrcode.example/bind?", "http://tv.qrcode.example/bind?bm90IGEgY29kZQ==",
                "http://tv.qrcode.example/bind?" + new AES().encrypt("860000000000001@!@ZQTV-0001@!@UK0001")};
        for (String text : refused) {
            Scanner.qr(phone, text);
            see(phone.screen(), "QRCodeScanActivity", "toast: 无效的二维码");
        }
        Scanner.qr(phone, Scanner.tvText("860000000000001", "ZQTV-0001", "UK0001", "A7K2M9"));
        see(phone.screen(), "BlueToothSearchActivity");
        // The valid code left the scanner, so it is opened again for the last case.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), QRCodeScanActivity.class));
        Scanner.qr(phone, "http://www.qrcode.example/d.html?class=theme&type=hiyj");
        // A code of the other known kind is refused with its own toast, asking for the right code
        // to open a course.
        see(phone.screen(), "QRCodeScanActivity", "toast: 请扫描正确的二维码开通课程哦");
    }

    /** 1 another ukey, scan again; 5 location failed, scan again; 3 box moved, close; 2 bound by another phone, log in anew. */
    @Test
    public void bindFailuresShowTheServersMessageAndTheirAction() throws Exception {
        Phone phone = home();
        Scanner.bluetooth(phone, true);
        Scanner.location(phone, 31.2304, 121.4737);
        phone.click("ll_mul_scan");
        bind(phone, "860000000000009", "ZQTV-0009", "UK0009");
        see(phone.screen(), "\"未登记的电视盒子，请核对U盾后重新扫描\"", "\"更换U盾\"");
        phone.click("btn_open");
        // A fix at 0, 0 is taken as no location, giving failure 5.
        Scanner.location(phone, 0, 0);
        bind(phone, "860000000000001", "ZQTV-0001", "UK0001");
        see(phone.screen(), "\"定位失败，请开启定位后重新扫描\"", "\"重新扫描\"");
        phone.click("btn_open");
        Scanner.location(phone, 31.2304, 121.4737);
        bind(phone, "860000000000003", "ZQTV-0003", "UK0003");
        see(phone.screen(), "\"电视盒子的位置已变更，已更新为当前位置\"", "\"好的\"");
        // Accepting the moved-box message leads back to the main screen, so the scan module is
        // opened again for the last case.
        phone.click("btn_open");
        see(phone.screen(), "MainNavigationActivity");
        phone.click("ll_mul_scan");
        bind(phone, "860000000000002", "ZQTV-0002", "UK0002");
        see(phone.screen(), "手机号13800000002绑定到大二班", "\"更换手机号\"");
        // The log-in-anew button logs out, and dismissing the prompt reaches the login screen.
        phone.click("btn_open").tap("以后再说");
        see(phone.screen(), "LoginActivity");
    }
}
