/*
 * Tests DownloadManager and its service against a raw socket server whose answers are scripted per
 * test. download() starts a transfer into a file, settles the phone once and returns what the
 * listener heard; the tests then check whether the data ended at the final name or at the name
 * plus "_temp", and whether a failed or destroyed manager can still run a later download.
 */
package com.solbeLio.schoolTeacherLive.download.service;

import com.solbeLio.schoolTeacherLive.download.DownloadManager;
import com.solbeLio.schoolTeacherLive.download.listener.IDownloadListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import stubs.host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A download is renamed from "_temp" to its name only when it has the full length. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @BeforeClass
    public static void serve() throws Exception {
        Phone.serve();
    }

    /** A server that answers the first `failures` requests with 500, then announces `declared` bytes, sends `sent` of them and hangs up. */
    private static String server(int failures, int declared, int sent) throws IOException {
        // Port 0 lets the system choose a free loopback port, read back for the returned URL.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            // The listening socket closes after the last scripted answer, so a further request
            // cannot connect.
            try (ServerSocket s = socket) {
                // Serves failures + 1 connections: with failures 1, connection 0 gets a 500 and
                // connection 1 the 200.
                for (int n = 0; n <= failures; n++) {
                    try (Socket c = s.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
                        // Reads up to the blank line ending the headers, so the reply is written
                        // after the whole request head has arrived.
                        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                            // the request's headers
                        }
                        OutputStream out = c.getOutputStream();
                        if (n < failures) {
                            out.write("HTTP/1.1 500 Server Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                        } else {
                            out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + declared + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                            // Zero-filled; when sent is below declared, closing the socket leaves
                            // the body short of its Content-Length.
                            out.write(new byte[sent]);
                        }
                        out.flush();
                    }
                }
            } catch (IOException ignored) {
                // the client went away
            }
        });
        // A daemon thread cannot keep the test JVM alive if a scripted connection never arrives.
        t.setDaemon(true);
        t.start();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/lesson.mp4";
    }

    /** Downloads through DownloadManager and the service; returns how it ended. */
    private static String download(String url, File file) throws Exception {
        Phone phone = new Phone();
        // Holds "complete" or "error: " plus the message, and stays empty if neither callback ran
        // before settle returned.
        StringBuilder end = new StringBuilder();
        DownloadManager.getInstance().startDownload(RuntimeEnvironment.getApplication(), url, file.getPath(), new IDownloadListener() {
            public void onStart(String u) {
            }

            public void onStop(String u) {
            }

            public void onPause(String u) {
            }

            public void onComplete(String u) {
                end.append("complete");
            }

            public void onError(String u, Throwable e) {
                end.append("error: ").append(e.getMessage());
            }

            public void updateProgress(String u, long done, long total) {
            }
        });
        phone.settle();
        return end.toString();
    }

    @Test
    public void theWholeFileIsRenamed() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "whole");
        assertEquals("complete", download(server(0, 5000, 5000), file));
        assertEquals(5000, file.length());
        assertFalse(new File(file.getPath() + "_temp").exists());
    }

    @Test
    public void aCutShortFileStaysTemporary() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "short");
        // The server hangs up after 2000 of 5000 announced bytes, which surfaces as this stream
        // error.
        assertEquals("error: java.net.ProtocolException: unexpected end of stream", download(server(0, 5000, 2000), file));
        assertFalse(file.exists());
        assertTrue(new File(file.getPath() + "_temp").exists());
    }

    @Test
    public void aFailedDownloadCanBeStartedAgain() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "again");
        String url = server(1, 5000, 5000);
        // The same URL twice: the first start hits the scripted 500, the second gets the full
        // body, so a failed URL can be started again.
        assertEquals("error: HTTP 500 Server Error", download(url, file));
        assertEquals("complete", download(url, file));
        assertEquals(5000, file.length());
    }

    /** The manager's singleton, once destroyed, hears the service again when a download starts. */
    @Test
    public void aDownloadAfterTheManagerIsDestroyedIsHeard() throws Exception {
        // Destroyed before this test's download, which must still be heard and complete.
        DownloadManager.getInstance().onDestory();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "destroyed");
        assertEquals("complete", download(server(0, 5000, 5000), file));
    }
}
