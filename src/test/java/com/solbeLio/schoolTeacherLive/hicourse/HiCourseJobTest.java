/*
 * Drives the Hi-course screens with the Phone helper and checks the screen dump after each step.
 * Every test logs in as account 13800000001 and answers 否 at the first prompt. The second and
 * third tests switch to class 中二班 first, where no course is open yet. Scanning goes through
 * Scanner.qr, and the URL's query (class, grade, type, id) decides which screen opens or which
 * toast appears.
 */
package com.solbeLio.schoolTeacherLive.hicourse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import stubs.host.Phone;
import stubs.host.Scanner;

import static org.junit.Assert.assertFalse;
import static stubs.host.Phone.see;

/** Hi-course, scanning a textbook. */
@RunWith(RobolectricTestRunner.class)
public class HiCourseJobTest {

    /**
     * JUnit runs this once before any test in the class, and the tests depend on it because they
     * read Phone.server directly.
     */
    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    @Test
    public void hiCourseShowsSubjectsTheirItemsAndTheBooksPassages() throws Exception {
        Phone phone = new Phone().login("13800000001").click("ll_module_three_hicourse").tap("否");
        // Quoted strings keep their quotes so that they match a view's displayed text, while bare
        // strings match activity names or view ids in the dump.
        see(phone.screen(), "HiCourseActivity", "videocache", "\"英语\"", "\"中班下册\"", "tv_more_subject", "\"数学\"");
        phone.click("tv_more_subject");
        see(phone.screen(), "HiCourseItemActivity", "\"小班上册\"", "\"大班上册\"", "\"大班下册\"");
        phone.tap("大班下册");
        // 大班下册 has no content, so the app stays on the item list and shows a toast instead of
        // opening a book.
        see(phone.screen(), "HiCourseItemActivity", "toast: 该内容暂未上传");
        phone.tap("大班上册");
        see(phone.screen(), "HiCourseBookActivity", "\"英语-大班上册\"", "\"Unit 2\"", "\"Colors\"");
        // Opens the third row (index 2) of rv_book, which the next check expects to be the Colors
        // page at files/hiyj-103.html.
        phone.item("rv_book", 2);
        see(phone.screen(), "WebViewActivity", "\"Colors\"", "files/hiyj-103.html");
        // Reads the page bytes straight from the store's blobs as UTF-8 to confirm that this is
        // the colour lesson.
        see(new String(Phone.server.store.blobs.get("files/hiyj-103.html"), StandardCharsets.UTF_8), "认识颜色");
    }

    /** Class 12 has no Hi-course yet: a textbook's code opens its book for the class; a game's code its page. */
    @Test
    public void scanningATextbookOpensItsBookAndReloadsTheList() throws Exception {
        Phone phone = new Phone().login("13800000001").click("ll_spiner_class").tap("中二班").click("ll_mul_hi").tap("否");
        String screen = phone.screen();
        see(screen, "ll_unopen_subject");
        // Because class 中二班 has no course, the not-opened panel shows and the rv_course list must
        // be absent.
        assertFalse(screen, screen.contains("rv_course"));
        phone.click("ll_scan_course");
        // An empty id with type=hiyj names a whole textbook (theme, grade k3b), and scanning it
        // opens that book.
        Scanner.qr(phone, "http://www.qrcode.example/d.html?class=theme&grade=k3b&type=hiyj&id=");
        see(phone.screen(), "HiCourseBookActivity", "\"主题-大班下册\"", "\"春天来了\"");
        // After going back, the list is reloaded: the scanned textbook now counts as opened, so
        // the not-opened panel is gone.
        phone.back();
        screen = phone.screen();
        see(screen, "HiCourseActivity", "\"主题\"", "\"大班下册\"");
        assertFalse(screen, screen.contains("ll_unopen_subject"));
        phone.click("ll_scan_course");
        // With type=game and id 7, the code opens that game's web page instead of a book.
        Scanner.qr(phone, "http://www.qrcode.example/d.html?class=english&grade=k3a&type=game&id=7");
        see(phone.screen(), "WebViewActivity", "\"字母配对\"", "files/hiyj-game-7.html");
    }

    /** A refused code, by the app itself or by the server, leaves the scanner reading the next one. */
    @Test
    public void aRefusedCodeLeavesTheScannerReadingTheNext() throws Exception {
        Phone phone = new Phone().login("13800000001").click("ll_spiner_class").tap("中二班").click("ll_mul_hi").tap("否");
        phone.click("ll_scan_course");
        // This code has no grade or type and is refused with a toast, while the scanner screen
        // stays on top.
        Scanner.qr(phone, "http://www.qrcode.example/d.html?class=theme");
        see(phone.screen(), "QRCodeScanActivity", "toast: 请扫描正确的二维码开通课程哦");
        // Grade k9 is present but unrecognised, so a different toast appears and the scanner stays
        // open.
        Scanner.qr(phone, "http://www.qrcode.example/d.html?class=theme&grade=k9&type=hiyj");
        see(phone.screen(), "QRCodeScanActivity", "toast: 无法识别的课程二维码");
        // A valid code still works after the two refusals, which shows that the scanner kept
        // reading.
        Scanner.qr(phone, "http://www.qrcode.example/d.html?class=theme&grade=k3b&type=hiyj&id=");
        see(phone.screen(), "HiCourseBookActivity", "\"主题-大班下册\"");
    }
}
