/*
 * Bridges an Rx download stream and byte-level progress reports to the HttpDownOnNextListener list
 * held on a DownInfo. Rx lifecycle calls set the DownInfo state (START, FINISH or PAUSE, ERROR)
 * and pass the event to each listener. update() records read and total lengths and posts progress
 * to the main thread. onCompleted picks between finish and incomplete by comparing those lengths,
 * so update() must have recorded the final counts before the stream completes. Exceptions thrown
 * by listeners are caught and printed, so they never reach the Rx chain.
 */
package com.solbeLio.schoolTeacherLive.base.utils.download;

import com.solbeLio.schoolTeacherLive.base.download.DownloadUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.DownLoadListener.DownloadProgressListener;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProgressDownSubscriber<T> extends Subscriber<T> implements DownloadProgressListener {
    /**
     * Every callback reads whichever instance is current, including one swapped in through
     * setDownInfo.
     */
    private DownInfo downInfo;

    public ProgressDownSubscriber(DownInfo downInfo) {
        this.downInfo = downInfo;
    }

    public void setDownInfo(DownInfo downInfo) {
        this.downInfo = downInfo;
    }

    @Override
    public void onStart() {
        try {
            List<HttpDownOnNextListener> listeners = downInfo.getListener();
            if (listeners != null) {
                for (HttpDownOnNextListener listener : listeners) {
                    listener.onStart(String.valueOf(downInfo.getId()));
                }
            }
            // State becomes START only after the listeners have run; if a listener throws, this
            // step is skipped and the exception is only printed.
            downInfo.setState(DownState.START);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCompleted() {
        try {
            boolean isRealCompleted = false;
            // A stream can end early, e.g. after 600 of 1000 bytes; that case is stored as PAUSE
            // and reported to listeners as an error with an incomplete-length message instead of
            // onComplete.
            if(downInfo.getReadLength() == downInfo.getCountLength()){
                isRealCompleted = true;
            }
            downInfo.setState(isRealCompleted ? DownState.FINISH : DownState.PAUSE);
            List<HttpDownOnNextListener> listeners = downInfo.getListener();
            if (listeners != null) {
                for (HttpDownOnNextListener listener : listeners) {
                    if(isRealCompleted){
                        listener.onComplete(String.valueOf(downInfo.getId()));
                    } else {
                        listener.onError(String.valueOf(downInfo.getId()), new Throwable("下载长度不完整"));
                    }
                }
            }
            DbDownUtil.getInstance().update(downInfo);
            DownloadUtil.onCompleted(downInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            List<HttpDownOnNextListener> listeners = downInfo.getListener();
            if (listeners != null) {
                for (HttpDownOnNextListener listener : listeners) {
                    listener.onError(String.valueOf(downInfo.getId()), e);
                }
            }
            downInfo.setState(DownState.ERROR);
            DbDownUtil.getInstance().update(downInfo);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void update(long read, long count, boolean done) {
        // When the stored total exceeds the reported count, the difference is counted as bytes
        // already on hand: total 1000, count 600, read 100 gives read 500. Otherwise the reported
        // count becomes the new total.
        if (downInfo.getCountLength() > count) {
            read = read + (downInfo.getCountLength() - count);
        } else {
            downInfo.setCountLength(count);
        }
        downInfo.setReadLength(read);
        final List<HttpDownOnNextListener> listeners = downInfo.getListener();
        if (listeners != null) {
            Observable.just(read).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    // Checked on the main thread at delivery time, so a pause or stop set after
                    // the update was queued still suppresses it; any other state is overwritten
                    // with DOWN.
                    if (downInfo.getState() == DownState.PAUSE || downInfo.getState() == DownState.STOP) {
                        return;
                    }
                    try {
                        downInfo.setState(DownState.DOWN);
                        for (HttpDownOnNextListener listener : listeners) {
                            listener.updateProgress(String.valueOf(downInfo.getId()), aLong, downInfo.getCountLength());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
