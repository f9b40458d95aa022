/*
 * Holds the state of one download task: URL, save path, byte counts, progress, an integer state
 * code and course metadata. It also passes task events on to a list of HttpDownOnNextListener
 * observers, identifying the task by its id as a string. A listener already in the list by equals
 * is not added again, and a tagged listener replaces an earlier one with the same tag. The
 * HttpDownService reference is only stored here for callers to set and read.
 */
package com.solbeLio.schoolTeacherLive.base.utils.download;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DownInfo {

    // 保存、观察者
    private List<HttpDownOnNextListener> listeners;// 多个listener
    /**
     * Set and read by callers; DownInfo itself never calls it.
     */
    private HttpDownService service;
    private String url;
    private String savePath;
    /**
     * Total and received byte counts; callers must store these explicitly, because updateProgress
     * only forwards its arguments.
     */
    private long countLength;
    private long readLength;
    private long id;
    /**
     * 6 for objects built by the no-arg and URL constructors; the full constructor overwrites it.
     */
    private int connectonTime = 6;
    private int progress;

    private String Remarks;
    private String Md5;
    private int CourseMaterialId;
    private String CourseFocus;
    private String Cover;
    /**
     * Integer form of DownState; getState maps it back to the enum.
     */
    private int stateInte;

    public DownInfo() {}

    /**
     * Restores every persisted field; the listener list and service stay null.
     */
    public DownInfo(long id, String savePath, long countLength, long readLength
            , int progress, int connectonTime
            , int stateInte
            , String url, int courseMaterialId, String courseFocus, String remarks
            , String md5, String cover
    ) {
        this.id = id;
        this.savePath = savePath;
        this.countLength = countLength;
        this.readLength = readLength;

        this.progress = progress;
        this.connectonTime = connectonTime;
        this.stateInte = stateInte;
        this.url = url;

        this.CourseMaterialId = courseMaterialId;
        this.CourseFocus = courseFocus;
        this.Remarks = remarks;
        this.Md5 = md5;
        this.Cover = cover;

    }

    public DownInfo(String url) {
        setUrl(url);
    }

    public DownInfo(String url, HttpDownOnNextListener l) {
        setUrl(url);
        addListener(l);
    }

    /**
     * Builds a task with no listeners; state stays 0 (START) and connectonTime stays 6.
     */
    public static DownInfo createDownInfo(int id, String url, String path
            , int courseMaterialId, String courseFocus, String remarks
            , String md5, String cover
    ) {
        DownInfo downinfo = new DownInfo();
        downinfo.setId(id);
        downinfo.setUrl(url);
        downinfo.setSavePath(path);

        downinfo.setCourseMaterialId(courseMaterialId);
        downinfo.setCourseFocus(courseFocus);
        downinfo.setRemarks(remarks);
        downinfo.setMd5(md5);
        downinfo.setCover(cover);


        return downinfo;
    }

    //创建下载信息
    public static DownInfo createDownInfo(int id, String url, String path
            , int courseMaterialId, String courseFocus, String remarks
            , String md5, String cover
            , HttpDownOnNextListener l) {
        DownInfo downinfo = new DownInfo();
        downinfo.setId(id);
        downinfo.setUrl(url);
        downinfo.setSavePath(path);

        downinfo.setCourseMaterialId(courseMaterialId);
        downinfo.setCourseFocus(courseFocus);
        downinfo.setRemarks(remarks);
        downinfo.setMd5(md5);
        downinfo.setCover(cover);

        // l must not be null, since addListener reads l.getTag().
        downinfo.addListener(l);
        return downinfo;
    }


    public DownState getState() {
        DownState s;
        // 0 to 4 map to START, DOWN, PAUSE, STOP and ERROR; any other value, e.g. 5 or -1, is read
        // as FINISH.
        switch (getStateInte()) {
            case 0:
                s = DownState.START;
                break;
            case 1:
                s = DownState.DOWN;
                break;
            case 2:
                s = DownState.PAUSE;
                break;
            case 3:
                s = DownState.STOP;
                break;
            case 4:
                s = DownState.ERROR;
                break;
            default:
                s = DownState.FINISH;
                break;
        }
        return s;
    }

    public void setState(DownState state) {
        // Stores the enum's own code, which getState maps back through the switch above.
        setStateInte(state.getState());
    }

    public int getStateInte() {
        return stateInte;
    }

    public void setStateInte(int stateInte) {
        this.stateInte = stateInte;
    }


    /**
     * Returns the live list, not a copy; it is null until some listener method creates it.
     */
    public List<HttpDownOnNextListener> getListener() {
        return listeners;
    }

    public void addListener(HttpDownOnNextListener l) {
        if (listeners == null)
            listeners = new ArrayList<>();
        // A listener already present by equals is skipped; otherwise a tagged listener first
        // evicts the first existing one with the same tag, so re-adding under a tag replaces the
        // old listener.
        if (!listeners.contains(l)) {
            if (!TextUtils.isEmpty(l.getTag())) {
                removeListener(l.getTag());
            }
            listeners.add(l);
        }
    }

    /**
     * Removes only the first listener whose tag equals the given one; a null or empty tag removes
     * nothing.
     */
    public void removeListener(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (listeners != null) {
                int p = -1;
                for (int i = 0; i < listeners.size(); i++) {
                    HttpDownOnNextListener l = listeners.get(i);
                    if (!TextUtils.isEmpty(l.getTag()) && l.getTag().equals(tag)) {
                        p = i;
                        break;
                    }
                }
                if (p > -1)
                    listeners.remove(p);
            }
        }
    }

    /**
     * Creates the list even when removing, so getListener returns non-null afterwards.
     */
    public void removeListener(HttpDownOnNextListener l) {
        if (listeners == null)
            listeners = new ArrayList<>();
        if (listeners.contains(l))
            listeners.remove(l);
    }

    /**
     * A null list adds nothing but still creates an empty listener list; each element goes through
     * the single-listener add and its duplicate and tag rules.
     */
    public void addListener(List<HttpDownOnNextListener> l) {
        if (listeners == null)
            listeners = new ArrayList<>();
        if (l != null) {
            for (HttpDownOnNextListener ll : l) {
                addListener(ll);
            }
        }
    }

    /**
     * Notifies listeners in list order with the id as a string, e.g. id 42 is sent as "42"; with
     * no listeners it does nothing. onPause, onComplete and updateProgress follow the same
     * pattern.
     */
    public void onStop() {
        if (listeners != null) {
            for (HttpDownOnNextListener l : listeners)
                l.onStop(String.valueOf(id));
        }
    }

    public void onPause() {
        if (listeners != null) {
            for (HttpDownOnNextListener l : listeners)
                l.onPause(String.valueOf(id));
        }
    }

    public void onComplete() {
        if (listeners != null) {
            for (HttpDownOnNextListener l : listeners)
                l.onComplete(String.valueOf(id));
        }
    }

    /**
     * Forwards its arguments, not the stored readLength and countLength fields, and does not
     * update those fields.
     */
    public void updateProgress(long readLength, long countLength) {
        if (listeners != null) {
            for (HttpDownOnNextListener l : listeners)
                l.updateProgress(String.valueOf(id), readLength, countLength);
        }
    }

    public HttpDownService getService() {
        return service;
    }

    public void setService(HttpDownService service) {
        this.service = service;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getConnectonTime() {
        return connectonTime;
    }

    public void setConnectonTime(int connectonTime) {
        this.connectonTime = connectonTime;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getMd5() {
        return Md5;
    }

    public void setMd5(String md5) {
        Md5 = md5;
    }

    public int getCourseMaterialId() {
        return CourseMaterialId;
    }

    public void setCourseMaterialId(int courseMaterialId) {
        CourseMaterialId = courseMaterialId;
    }

    public String getCourseFocus() {
        return CourseFocus;
    }

    public void setCourseFocus(String courseFocus) {
        CourseFocus = courseFocus;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        // Leaves out the listeners, the service and progress.
        return "DownInfo{" +
                "countLength=" + countLength +
                ", readLength=" + readLength +
                ", id=" + id +
                ", savePath='" + savePath + '\'' +
                ", connectonTime=" + connectonTime +
                ", stateInte=" + stateInte +
                ", url='" + url + '\'' +
                ", CourseMaterialId=" + CourseMaterialId +
                ", CourseFocus='" + CourseFocus + '\'' +
                ", Md5='" + Md5 + '\'' +
                ", Cover='" + Cover + '\'' +
                ", Remarks='" + Remarks + '\'' +
                '}';
    }
}
