/*
 * Passes each aggregate download callback on to a list of registered HttpDownOnSumListener
 * objects, so one listener object can stand for many. Registration follows the same rules as
 * DownInfo: duplicates by equals are ignored, and a tagged listener replaces an earlier one with
 * the same tag. The list is created on the first non-null add, and until then every callback does
 * nothing.
 */
package com.solbeLio.schoolTeacherLive.base.utils.download;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HttpDownOnTotalListener extends HttpDownOnSumListener {

    /**
     * Package-private and created lazily; null means nothing is registered.
     */
    List<HttpDownOnSumListener> listeners;

    public HttpDownOnTotalListener() {
    }

    /**
     * Null listeners are ignored and do not create the list.
     */
    public void addListener(HttpDownOnSumListener l) {
        if (l != null) {
            if (listeners == null)
                listeners = new ArrayList<>();
            if (!listeners.contains(l)) {
                if (!TextUtils.isEmpty(l.getTag())) {
                    removeListener(l.getTag());
                }
                listeners.add(l);
            }
        }
    }

    public void removeListener(HttpDownOnSumListener l) {
        if (l != null && listeners != null) {
            if (listeners.contains(l)) {
                listeners.remove(l);
            }
        }
    }

    /**
     * Removes the first listener with a matching tag and prints the remaining count; a null or
     * empty tag does nothing and prints nothing.
     */
    public void removeListener(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (listeners != null) {
                int p = -1;
                for (int i = 0; i < listeners.size(); i++) {
                    HttpDownOnSumListener l = listeners.get(i);
                    if (!TextUtils.isEmpty(l.getTag()) && l.getTag().equals(tag)) {
                        p = i;
                        break;
                    }
                }
                if (p > -1)
                    listeners.remove(p);
            }
            System.out.println("移除总监听 size：" + (listeners == null ? 0 : listeners.size()) + " tag:" + tag);
        }
    }

    @Override
    public String getTag() {
        // A null tag means that, if this aggregator is itself added to another one, no same-tag
        // listener is evicted.
        return null;
    }

    /**
     * Takes a raw Object because the class extends the raw HttpDownOnSumListener type; the value
     * reaches each listener unchanged.
     */
    @Override
    public void onNext(Object o) {
        if (listeners != null) {
            for (HttpDownOnSumListener l : listeners) {
                l.onNext(o);
            }
        }
    }

    @Override
    public void onStart() {
        if (listeners != null) {
            for (HttpDownOnSumListener l : listeners) {
                l.onStart();
            }
        }
    }

    @Override
    public void onComplete() {
        if (listeners != null) {
            for (HttpDownOnSumListener l : listeners) {
                l.onComplete();
            }
        }
    }

    @Override
    public void updateProgress(long readLength, long countLength) {
        if (listeners != null) {
            for (HttpDownOnSumListener l : listeners) {
                l.updateProgress(readLength, countLength);
            }
        }
    }

    /**
     * Overrides the no-op default so that errors, and likewise pauses and stops, reach every
     * registered listener.
     */
    @Override
    public void onError(Throwable e) {
        if (listeners != null) {
            for (HttpDownOnSumListener l : listeners) {
                l.onError(e);
            }
        }
    }

    @Override
    public void onPause() {
        if (listeners != null) {
            for (HttpDownOnSumListener l : listeners) {
                l.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        if (listeners != null) {
            for (HttpDownOnSumListener l : listeners) {
                l.onStop();
            }
        }
    }
}
