/*
 * Starts downloads and relays their lifecycle to registered callbacks. startDownload records a
 * listener under the download url and starts DownloadService with a fresh DownInfo. The service
 * later posts DownloadEvent objects on EventBus, and onEventMainThread looks up the same url key
 * to call each listener on the main thread. The url string is the only link between a request and
 * its events, so listeners must be added and removed with the exact url used to start. onDestory
 * only unregisters from EventBus and leaves the listeners in the map.
 */
package com.solbeLio.schoolTeacherLive.download;

import android.content.Context;

import com.solbeLio.schoolTeacherLive.download.event.DownloadEvent;
import com.solbeLio.schoolTeacherLive.download.listener.IDownloadListener;
import com.solbeLio.schoolTeacherLive.download.model.DownInfo;
import com.solbeLio.schoolTeacherLive.download.service.DownloadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadManager {
    private static DownloadManager instance;

    public static DownloadManager getInstance() {
        // The instance registers with EventBus whenever it is not, so after onDestory the next
        // download is heard again.
        if (instance == null) {
            instance = new DownloadManager();
        }
        if (!EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    /**
     * Maps a url to its listener list; once created, a list stays in the map even after
     * removeListener empties it.
     */
    private HashMap<String, List<IDownloadListener>> mListenersMap = new HashMap<>();

    public void onDestory() {
        EventBus.getDefault().unregister(instance);
    }

    public void startDownload(Context mContext, String downUrl, String savePath, IDownloadListener downloadListener) {
        // readLength stays 0 and httpDownService null, so the service requests from byte 0 and
        // builds a new client for this task.
        DownInfo downInfo = new DownInfo();
        downInfo.url = downUrl;
        downInfo.savePath = savePath;
        // Registered before the service starts so the first onStart event already finds this
        // listener.
        addListener(downUrl, downloadListener);
        DownloadService.startService(mContext, downInfo);
    }

    private void addListener(String downUrl, IDownloadListener downloadListener) {
        List<IDownloadListener> downloadListeners = mListenersMap.get(downUrl);
        if (downloadListeners == null) {
            downloadListeners = new ArrayList<>();
        }
        // A listener equal to one already in the list is not added again, so passing the same
        // listener twice for one url still gives one call per event.
        if (!downloadListeners.contains(downloadListener)) {
            downloadListeners.add(downloadListener);
        }
        mListenersMap.put(downUrl, downloadListeners);
    }

    public void removeListener(String downUrl, IDownloadListener downloadListener) {
        try {
            synchronized (mListenersMap) {
                // An unknown url is a no-op, and removing a listener that is not in the list
                // leaves the list unchanged.
                if (!mListenersMap.containsKey(downUrl)) {
                    return;
                }

                List<IDownloadListener> downloadListeners = mListenersMap.get(downUrl);
                if (downloadListeners != null) {
                    synchronized (downloadListeners) {
                        downloadListeners.remove(downloadListener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadEvent event) {
        String url = event.url;
        // A null list means nobody registered for this url, and the event is dropped.
        List<IDownloadListener> downloadListeners = mListenersMap.get(url);
        switch (event.state) {
            case onStart:
                if (downloadListeners != null) {
                    for (IDownloadListener downloadListener : downloadListeners) {
                        if(downloadListener != null) {
                            downloadListener.onStart(url);
                        }
                    }
                }
                break;
            case onComplete:
                if (downloadListeners != null) {
                    for (IDownloadListener downloadListener : downloadListeners) {
                        if(downloadListener != null) {
                            downloadListener.onComplete(url);
                        }
                    }
                }
                break;
            case onError:
                if (downloadListeners != null) {
                    for (IDownloadListener downloadListener : downloadListeners) {
                        if(downloadListener != null) {
                            downloadListener.onError(url, event.e);
                        }
                    }
                }
                break;
            case onPause:
                if (downloadListeners != null) {
                    for (IDownloadListener downloadListener : downloadListeners) {
                        if(downloadListener != null) {
                            downloadListener.onPause(url);
                        }
                    }
                }
                break;
            case onStop:
                if (downloadListeners != null) {
                    for (IDownloadListener downloadListener : downloadListeners) {
                        if(downloadListener != null) {
                            downloadListener.onStop(url);
                        }
                    }
                }
                break;
            case updateProgress:
                if (downloadListeners != null) {
                    for (IDownloadListener downloadListener : downloadListeners) {
                        if(downloadListener != null) {
                            // readLength and countLength carry values only for this state; events
                            // built with the other constructors have zeros here.
                            downloadListener.updateProgress(url, event.readLength, event.countLength);
                        }
                    }
                }
                break;
        }
    }

}
