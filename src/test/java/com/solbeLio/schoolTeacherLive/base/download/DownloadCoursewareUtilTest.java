/*
 * Tests course downloads through DownloadCoursewareUtil against the shared test server and a local
 * slow HTTP server. A Progress listener logs its callbacks as strings, and await() settles the
 * phone until a given entry shows up; the tests then compare files on disk, the DownInfo rows
 * DbDownUtil keeps and the Range headers the server saw. Files land as course folder / courseware
 * id + "_" + file name without extension, e.g. 4901/5901_slow for /slow.mp4.
 */
package com.solbeLio.schoolTeacherLive.base.download;

import com.google.gson.Gson;
import com.solbeLio.schoolTeacherLive.base.model.Live_getResourceEn.CourseEn;
import com.solbeLio.schoolTeacherLive.base.utils.FileUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.DbDownUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.DownInfo;
import com.solbeLio.schoolTeacherLive.base.utils.download.DownState;
import com.solbeLio.schoolTeacherLive.base.utils.download.HttpDownOnSumListener;
import com.solbeLio.schoolTeacherLive.main.service.DownLoadCourseService;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import stubs.host.Phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A course's coursewares download into its folder, with progress, state kept, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class DownloadCoursewareUtilTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    /** What the caller's listener heard; the first progress can act (a pause). */
    static class Progress extends HttpDownOnSumListener<Object> {
        final List<String> log = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Set by a test to act once, at the first updateProgress call; null means no action.
         */
        Runnable onFirstProgress;

        @Override public void onNext(Object o) { }
        @Override public void onStart() { log.add("start"); }
        @Override public void onComplete() { log.add("complete"); }
        @Override public void onPause() { log.add("pause"); }
        @Override public void onError(Throwable e) { log.add("error " + e); }
        @Override public String getTag() { return "caller"; }

        @Override
        public void updateProgress(long read, long count) {
            log.add(read + "/" + count);
            // Cleared before running, so the action fires once even if it leads to further
            // progress calls.
            Runnable r = onFirstProgress;
            onFirstProgress = null;
            if (r != null) {
                r.run();
            }
        }
    }

    static void await(Phone phone, Progress p, String last) throws Exception {
        // Gives up after 30 seconds and then fails with the whole log as the message.
        long deadline = System.currentTimeMillis() + 30000;
        while (!p.log.contains(last) && System.currentTimeMillis() < deadline) {
            phone.settle();
        }
        assertTrue(p.log.toString(), p.log.contains(last));
    }

    @Test
    public void coursewaresLandInTheCourseFolderWithProgress() throws Exception {
        Phone phone = new Phone();
        CourseEn course = new Gson().fromJson("{CourseMaterialId:4002,CoursewaresList:"
                + Phone.server.store.list("coursewares") + "}", CourseEn.class);
        Progress p = new Progress();
        DownloadCoursewareUtil.startDownloadCourse(course, true, p);
        await(phone, p, "complete");

        assertEquals("start", p.log.get(0));
        assertTrue(p.log.toString(), p.log.contains("100/200"));
        assertEquals("complete", p.log.get(p.log.size() - 1));
        File dir = new File(FileUtil.getCourseDownloadPath(), "4002");
        assertArrayEquals(Phone.server.store.blobs.get("files/count-courseware-1.mp4"),
                Files.readAllBytes(new File(dir, "5101_count-courseware-1").toPath()));
        // The second courseware is checked by length alone, 131072 bytes, which its kept row must
        // report as read length together with state FINISH.
        assertEquals(131072, new File(dir, "5102_count-courseware-2").length());
        DownInfo kept = DbDownUtil.getInstance().queryDownBy(5102);
        assertEquals(DownState.FINISH + " 131072", kept.getState() + " " + kept.getReadLength());
        // started once a courseware, the running service taking the second
        assertEquals(1, phone.services.size());
        assertTrue(phone.services.get(0) instanceof DownLoadCourseService);
    }

    /** After a pause the state is kept; reStart asks only for the rest (a Range from the bytes held). */
    @Test
    public void pausedDownloadResumesWhereItStopped() throws Exception {
        Phone phone = new Phone();
        final byte[] body = new byte[65536];
        for (int i = 0; i < body.length; i++) {
            // Filled with a pattern rather than zeros, so the final comparison checks content and
            // not just length.
            body[i] = (byte) (i * 7);
        }
        final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
        // a slow file server: 4 KB every 40 ms, with Range
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/slow.mp4", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // Skips the six characters of "bytes=": "bytes=12288-" gives from 12288, answered with
            // 206 and 53248 bytes, while "bytes=0-" gets 200 and the whole body.
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            ex.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                // 16 chunks of 4096 bytes 40 ms apart take about 640 ms, leaving time to pause
                // mid-transfer.
                for (int i = from; i < body.length; i += 4096) {
                    out.write(body, i, Math.min(4096, body.length - i));
                    out.flush();
                    Thread.sleep(40);
                }
            } catch (Exception e) {
                // the app hung up
            }
        });
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.start();
        final CourseEn course = new Gson().fromJson("{CourseMaterialId:4901,CoursewaresList:[{CoursewareId:5901,"
                + "CourseMaterialId:4901,DownUrl:'http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.mp4'}]}", CourseEn.class);

        Progress p = new Progress();
        p.onFirstProgress = () -> DownloadCoursewareUtil.pause(course);
        DownloadCoursewareUtil.startDownloadCourse(course, true, p);
        await(phone, p, "pause");
        DownInfo paused = DbDownUtil.getInstance().queryDownBy(5901);
        assertEquals(DownState.PAUSE, paused.getState());
        assertTrue(paused.getReadLength() + "", paused.getReadLength() > 0 && paused.getReadLength() < body.length);

        // No listener is passed, yet the test waits on p, so the resumed download must report to
        // the listener given at start.
        DownloadCoursewareUtil.reStart(course, true);
        await(phone, p, "complete");
        slow.stop(0);
        // Exactly two requests, the second starting at the paused read length, so no byte is
        // fetched twice.
        assertEquals("[bytes=0-, bytes=" + paused.getReadLength() + "-]", ranges.toString());
        assertArrayEquals(body, Files.readAllBytes(new File(FileUtil.getCourseDownloadPath(), "4901/5901_slow").toPath()));
        assertEquals(DownState.FINISH, DbDownUtil.getInstance().queryDownBy(5901).getState());
    }
}
