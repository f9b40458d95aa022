/*
 * Runs barcode decoding on its own thread: the constructor builds the decode hints, run() gives
 * the thread a Looper and a DecodeHandler made from those hints, and getHandler() lets the
 * scanning activity reach that handler. A latch links the two threads, so the thread must be
 * started before the handler is asked for.
 */
package com.solbeLio.schoolTeacherLive.tv.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.solbeLio.schoolTeacherLive.tv.activity.QRCodeScanActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程，其 Looper 上跑 DecodeHandler。
 */
final class DecodeThread extends Thread {

    private final QRCodeScanActivity activity;
    private final Hashtable<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    /**
     * @param decodeFormats 为 null 时只识别二维码
     */
    DecodeThread(QRCodeScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        hints = new Hashtable<>();
        // A null or an empty format list both fall back to QR codes alone, so the POSSIBLE_FORMATS
        // hint is never empty.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // Counted down only after the field is set, so a caller released from await() sees the
        // handler; loop() then runs until the looper quits.
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
