/*
 * Downloads every courseware of a course one after another and merges their progress into one
 * course-wide figure, counting 100 units for each courseware. startDownloadCourse hands off to
 * downloadCourse, which starts startDownloadOneCourseware at index 0 on a new thread. Each step
 * either skips the courseware or starts it through startDownload, which registers a DownInfo with
 * DownloadUtil and starts the download service; the next index begins only when the current one
 * completes or is skipped. The static state is shared by all courses: the main-thread handler, the
 * map of course-wide listeners keyed by CourseMaterialId, and the isPauseAll flag, which stops the
 * chain. The query methods read saved progress from the download database and check that the file
 * exists.
 */
package com.solbeLio.schoolTeacherLive.base.download;

import android.os.Handler;
import android.os.Looper;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;
import com.solbeLio.schoolTeacherLive.base.model.Live_getResourceEn;
import com.solbeLio.schoolTeacherLive.base.utils.FileUtil;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.DbDownUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.DownInfo;
import com.solbeLio.schoolTeacherLive.base.utils.download.HttpDownOnNextListener;
import com.solbeLio.schoolTeacherLive.base.utils.download.HttpDownOnSumListener;
import com.solbeLio.schoolTeacherLive.base.utils.download.HttpDownOnTotalListener;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.main.service.DownLoadCourseService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 启动下载
 * Description:启动下载
 */
public class DownloadCoursewareUtil {

    /**
     * Every course-wide listener callback is posted through this handler, so listeners always run
     * on the main thread whatever thread the download reports from.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * One HttpDownOnTotalListener per CourseMaterialId, so repeated starts of the same course
     * reuse it and add more listeners to it instead of replacing it.
     */
    static HashMap<Integer, HttpDownOnTotalListener> sumListenersMap = new HashMap<>();

    /**
     * Set by pauseAll and cleared by downloadCourse; while it is set, a running chain stops before
     * it starts the next courseware.
     */
    private static boolean isPauseAll = false;

    /**
     * 移除监听
     */
    public static void removeHttpDownOnSumListener(int CourseMaterialId, String tag) {
        try {
            // Locks on the class, the same lock downloadCourse holds while it reads and fills the
            // map, so a removal cannot interleave with a registration.
            synchronized (DownloadCoursewareUtil.class) {
                if (sumListenersMap != null && sumListenersMap.containsKey(CourseMaterialId)) {
                    HttpDownOnTotalListener totalListener = sumListenersMap.get(CourseMaterialId);
                    if (totalListener != null) {
                        totalListener.removeListener(tag);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除监听
     */
    public static void removeHttpDownOnNextListener(int CoursewareId, String tag) {
        try {
            // Running downloads are keyed by the CoursewareId as a string, the same key used by
            // pause and getCurrentDownloadCourseware.
            HashMap<String, DownInfo> downInfoHashMap = DownloadUtil.getDownInfos();
            if (downInfoHashMap != null) {
                String key = String.valueOf(CoursewareId);
                if (downInfoHashMap.containsKey(key)) {
                    DownInfo downInfo = downInfoHashMap.get(key);
                    if (downInfo != null) {
                        downInfo.removeListener(tag);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startDownloadCourse(final Live_getResourceEn.CourseEn courseEn, final boolean isPrepareLessons, final HttpDownOnSumListener listener) {
        // The download is blocked only when all three hold: prepare-lesson data, a prior pauseAll,
        // and no active Wi-Fi. So after pauseAll, prepare-lesson downloads resume only on Wi-Fi,
        // while other courses start on any network.
        if (!isPrepareLessons || !isPauseAll || NetUtil.isWifiActive(ZqwApplication.getInstance())) {
            downloadCourse(courseEn, isPrepareLessons, listener);
        }
    }

    /**
     * 下载所有的课件
     *
     * @param courseEn 封装的培训对象
     */
    private static void downloadCourse(final Live_getResourceEn.CourseEn courseEn, final boolean isPrepareLessons, final HttpDownOnSumListener listener) {
        // Clearing the flag first lets the new chain run, since startDownloadOneCourseware and
        // startDownload both return at once while it is set.
        isPauseAll = false;
        if (courseEn.CoursewaresList != null && courseEn.CoursewaresList.size() != 0) {

            //子线程开始下载
            new Thread(new Runnable() {
                @Override
                public void run() {

                    HttpDownOnTotalListener totalListener;
                    synchronized (DownloadCoursewareUtil.class) {
                        if (sumListenersMap == null) sumListenersMap = new HashMap<>();
                        if (sumListenersMap.containsKey(courseEn.CourseMaterialId)) {
                            totalListener = sumListenersMap.get(courseEn.CourseMaterialId);
                        } else {
                            totalListener = new HttpDownOnTotalListener();
                            sumListenersMap.put(courseEn.CourseMaterialId, totalListener);
                        }
                        totalListener.addListener(listener);
                    }

                    //开启下载第一个课件
                    startDownloadOneCourseware(0, isPrepareLessons, courseEn.CoursewaresList, totalListener);

                }
            }).start();

        } else {
            // The empty-list error is delivered on the calling thread, not through mHandler like
            // the other callbacks.
            if (listener != null)
                listener.onError(new Exception(StringUtil.getStringRes(R.string.empty_ware)));
        }
    }

    /**
     * 下载课件
     *
     * @param position        当前课件的坐标
     * @param isPrepareLesson 是否为备课数据
     * @param sumListener     进度监听器
     */
    private static void startDownloadOneCourseware(final int position, final boolean isPrepareLesson, final ArrayList<Live_getResourceEn.CourseEn.CoursewaresListEn> CoursewaresList, final HttpDownOnTotalListener sumListener) {
        // A pause stops the chain here; the skipped coursewares are picked up again only by a
        // later start or reStart.
        if (isPauseAll) return;

        // Local progress from 0 to 100, based on the saved database record and the file on disk.
        final int progress = getDownloadOneCourseState(CoursewaresList.get(position));
        //如果本地已下载完毕，则直接回调
        if (progress == 100) {
            if (sumListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With 4 coursewares, finishing index 1 reports 200 of 400; finishing
                        // index 3, the last one, calls onComplete instead.
                        if (position == CoursewaresList.size() - 1) {
                            sumListener.onComplete();
                        } else {
                            sumListener.updateProgress((position + 1) * 100, CoursewaresList.size() * 100);
                        }
                    }
                });
            }
            if (position + 1 < CoursewaresList.size()) {
                // Coursewares that are already complete are chained by direct recursion on the
                // current thread, with no download in between.
                startDownloadOneCourseware(position + 1, isPrepareLesson, CoursewaresList, sumListener);
            }
            return;
        }

        //非备课数据且课件状态不为2时，跳过当前课件，继续下载后续课件
        if (!isPrepareLesson && (CoursewaresList.get(position).getClassState() != 2)) {
            if (sumListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (position == CoursewaresList.size() - 1) {
                            sumListener.onComplete();
                        } else {
                            sumListener.updateProgress(position * 100 + progress, CoursewaresList.size() * 100);
                        }
                    }
                });
            }
            if (position + 1 < CoursewaresList.size()) {
                startDownloadOneCourseware(position + 1, isPrepareLesson, CoursewaresList, sumListener);
            }
            return;
        }

        //开启下载
        startDownload(CoursewaresList.get(position), new HttpDownOnNextListener() {

            @Override
            public String getTag() {
                // The tag combines material and courseware ids, so each courseware's listener can
                // be found and removed by tag from its DownInfo.
                return "dc" + (CoursewaresList.get(position).CourseMaterialId + "_" + CoursewaresList.get(position).CoursewareId);
            }

            @Override
            public void onStart(String coursewareId) {
                // Only the first courseware reports the start of the course, so later coursewares
                // don't fire onStart again.
                if (position == 0 && sumListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sumListener.onStart();
                        }
                    });
                }
            }

            @Override
            public void onComplete(String coursewareId) {
                if (sumListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (position == CoursewaresList.size() - 1) {
                                sumListener.onComplete();
                            } else {
                                sumListener.updateProgress((position + 1) * 100, CoursewaresList.size() * 100);
                            }
                        }
                    });
                }
                if (position + 1 < CoursewaresList.size()) {
                    // The next courseware is started from whatever thread delivered onComplete,
                    // not from the main thread.
                    startDownloadOneCourseware(position + 1, isPrepareLesson, CoursewaresList, sumListener);
                }
            }

            @Override
            public void updateProgress(String coursewareId, final long readLength, final long countLength) {
                if (sumListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The partial percent is shifted by 100 for each earlier courseware:
                            // index 2, 50 of 200 bytes read, out of 4 coursewares gives 225 of
                            // 400.
                            int progress = (int) (readLength * 100 / countLength);
                            if (position > 0) progress += position * 100;
                            sumListener.updateProgress(progress, CoursewaresList.size() * 100);
                        }
                    });
                }
            }

            @Override
            public void onError(String coursewareId, final Throwable e) {
                if (sumListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Errors, pauses and stops are passed on only; the next courseware is
                            // not started, so the chain ends here.
                            sumListener.onError(e);
                        }
                    });
                }
            }

            @Override
            public void onPause(String coursewareId) {
                if (sumListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sumListener.onPause();
                        }
                    });
                }
            }

            @Override
            public void onStop(String coursewareId) {
                if (sumListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sumListener.onStop();
                        }
                    });
                }
            }
        });
    }

    /**
     * 创建一个下载的切片
     *
     * @param coursewareItemEn 封装的课件对象
     */
    private static DownInfo startDownload(final Live_getResourceEn.CourseEn.CoursewaresListEn coursewareItemEn, HttpDownOnNextListener listener) {

        // Returning null while paused means no DownInfo is registered and the service is not
        // started.
        if (isPauseAll) return null;

        //获取课件的下载路径
        String parentPath = getCourseDownloadParentPath(coursewareItemEn);
        String saveFile = urlToSavePath(coursewareItemEn);
        File file = new File(parentPath);
        if (!file.exists()) {
            // The parent folder must exist before the download writes into it; mkdirs also creates
            // the course download root if it is missing.
            file.mkdirs();
        }

        DownInfo downInfo = DownInfo.createDownInfo(coursewareItemEn.CoursewareId,
                coursewareItemEn.DownUrl, saveFile, coursewareItemEn.CourseMaterialId,
                coursewareItemEn.CourseFocus, coursewareItemEn.Remarks, coursewareItemEn.Md5,
                coursewareItemEn.Cover, listener);
        //恢复数据库中已保存的下载进度
        DownInfo savedDownInfo = DbDownUtil.getInstance().queryDownBy(coursewareItemEn.CoursewareId);
        // Saved lengths are copied only when the record has a known total, so the download resumes
        // from the stored read offset instead of from zero.
        if (savedDownInfo != null && savedDownInfo.getCountLength() > 0) {
            downInfo.setReadLength(savedDownInfo.getReadLength());
            downInfo.setCountLength(savedDownInfo.getCountLength());
        }

        // The key returned by DownloadUtil is what the service uses to find and run this DownInfo.
        String downloadKey = DownloadUtil.addDownload(downInfo);
        DownLoadCourseService.startService(ZqwApplication.getInstance(), downloadKey);

        return downInfo;
    }

    /**
     * 根据课件的DownUrl，获取课件的保存路径（不含扩展名）
     */
    public static String urlToSavePath(Live_getResourceEn.CourseEn.CoursewaresListEn coursewareItemEn) {
        //获取课件的下载路径
        String parentPath = getCourseDownloadParentPath(coursewareItemEn);
        // For example, CoursewareId 7 with a DownUrl ending "/lesson.mp4" under parent P/12 gives
        // P/12/7_lesson. The part from the last "." in the file name onward is dropped.
        String saveFile = parentPath +
                File.separator + coursewareItemEn.CoursewareId + "_" +
                coursewareItemEn.DownUrl.substring(coursewareItemEn.DownUrl.lastIndexOf("/") + 1);
        int dotIndex = saveFile.lastIndexOf(".");
        // The dot only counts as an extension when it lies after the last separator, so a dot in a
        // folder name such as a.b leaves a dot-free file name unchanged.
        String fileNameWithoutExtension = dotIndex > saveFile.lastIndexOf(File.separator)
                ? saveFile.substring(0, dotIndex) : saveFile;
        return fileNameWithoutExtension;
    }


    /**
     * 课件下载的父目录：课件下载路径 + /课程资料的id
     *
     * @param coursewareItemEn 封装的课件对象
     */
    public static String getCourseDownloadParentPath(Live_getResourceEn.CourseEn.CoursewaresListEn coursewareItemEn) {
        // Coursewares of one course material share this folder, and urlToSavePath keeps them apart
        // with their CoursewareId prefix.
        return FileUtil.getCourseDownloadPath() + File.separator + coursewareItemEn.CourseMaterialId;
    }

    /**
     * 获取本地下载课件的状态
     *
     * @param CoursewaresList 封装课件的对象
     */
    public static int getDownloadCourseState(ArrayList<Live_getResourceEn.CourseEn.CoursewaresListEn> CoursewaresList) {
        int progress = 0;
        if (CoursewaresList != null && CoursewaresList.size() != 0) {
            int completedNum = 0;
            int countNum = 0;
            for (Live_getResourceEn.CourseEn.CoursewaresListEn item : CoursewaresList) {
                countNum = countNum + 100;
                completedNum = completedNum + getDownloadOneCourseState(item);
            }
            // Integer average of each courseware's percent: states 100, 50 and 0 give 150*100/300
            // = 50.
            progress = completedNum * 100 / countNum;
        }
        return progress;
    }

    /**
     * 获取本地一个课件的下载状态
     *
     * @param coursewaresOneEn 封装课件的对象
     */
    public static int getDownloadOneCourseState(Live_getResourceEn.CourseEn.CoursewaresListEn coursewaresOneEn) {

        // A null courseware counts as not downloaded at all.
        if (coursewaresOneEn == null) return 0;
        int progress = 0;

        DownInfo downInfo = DbDownUtil.getInstance().queryDownBy(coursewaresOneEn.CoursewareId);

        // The file is checked at the path without its extension, the same path that startDownload
        // passes as the save file.
        String savePath = urlToSavePath(coursewaresOneEn);
        File file = new File(savePath);

        //如果已存在，则通过阅读长度与总长度之比计算
        if (downInfo != null) {

            //文件不存在时删除下载记录
            if (!file.exists()) {
                // This getter also deletes the database record when the file is gone, so the
                // progress read next time restarts at 0.
                DbDownUtil.getInstance().deleteDowninfo(downInfo);
            } else if (downInfo.getCountLength() > 0) {
                // A record with an unknown total length (0) stays at 0 percent, which also avoids
                // dividing by zero.
                progress = (int) (downInfo.getReadLength() * 100 / downInfo.getCountLength());
            }
        }

        return progress;
    }

    /**
     * 继续启动课件的下载
     *
     * @param courseEn        封装的课程
     * @param isPrepareLesson 课程是否为备课
     */
    public static void reStart(Live_getResourceEn.CourseEn courseEn, boolean isPrepareLesson) {
        if (courseEn == null || courseEn.CoursewaresList == null) {
            return;
        }
        // Passing no listener resumes the download silently; this also skips the Wi-Fi check that
        // startDownloadCourse applies.
        downloadCourse(courseEn, isPrepareLesson, null);
    }

    /**
     * 停止下载一课程的全部课件
     *
     * @param courseEn 封装的课程
     */
    public static void pause(Live_getResourceEn.CourseEn courseEn) {

        if (courseEn == null || courseEn.CoursewaresList == null) {
            return;
        }

        //停止下载课件
        if (courseEn != null && courseEn.CoursewaresList != null) {
            for (Live_getResourceEn.CourseEn.CoursewaresListEn item : courseEn.CoursewaresList) {
                String key = String.valueOf(item.CoursewareId);
                // Only downloads already registered under each CoursewareId are paused. Unlike
                // pauseAll, isPauseAll stays unset, so a courseware that was already complete can
                // still move the chain on to the next one.
                DownloadUtil.pause(key);
            }
        }
    }

    /**
     * 停止所有的课件下载
     */
    public static void pauseAll() {
        // The flag is set before the running tasks are paused, so a chain that is moving on stops
        // before it registers another download.
        isPauseAll = true;
        DownloadUtil.pauseAll();
    }

    /**
     * 移除监听事件
     *
     * @param coursewareId 课件的id
     * @param listener     下载监听器
     */
    public static void removeListener(String coursewareId, HttpDownOnNextListener listener) {
        try {
            HashMap<String, DownInfo> downInfoHashMap = DownloadUtil.getDownInfos();
            if (listener != null && downInfoHashMap != null && downInfoHashMap.get(coursewareId) != null) {
                // Removes by the listener's tag, so any listener registered with the same tag is
                // removed as well.
                downInfoHashMap.get(coursewareId).removeListener(listener.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取某个课程中进行下载的课件
     *
     * @param CoursewaresList 封装的课件列表
     */
    public static List<Live_getResourceEn.CourseEn.CoursewaresListEn> getCurrentDownloadCourseware(ArrayList<Live_getResourceEn.CourseEn.CoursewaresListEn> CoursewaresList) {
        // The result is null for a null or empty list, but an empty list when nothing is
        // downloading or the lookup fails.
        List<Live_getResourceEn.CourseEn.CoursewaresListEn> downloadList = null;
        if (CoursewaresList != null && CoursewaresList.size() != 0) {
            downloadList = new ArrayList<>();
            try {
                HashMap<String, DownInfo> downInfoHashMap = DownloadUtil.getDownInfos();
                if (downInfoHashMap != null)
                    for (Live_getResourceEn.CourseEn.CoursewaresListEn item : CoursewaresList) {
                        String key = String.valueOf(item.CoursewareId);
                        if (downInfoHashMap.containsKey(key)) {
                            downloadList.add(item);
                        }
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return downloadList;
    }


    /**
     * 是否有课件正在下载
     */
    public static boolean checkDownload() {
        boolean download = false;
        try {
            // Any exception from the count is treated as no download running.
            int size = DownloadUtil.getDownloadTasksCount();
            if (size > 0) {
                download = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return download;
    }


}
