/*
 * Plays a lesson video with its own control bars, either straight from a local path or by first
 * downloading an http URL to a file under FileUtil.getBasePath() + "/video" and then playing that
 * file. startHttpProxyCacheServer decides the path and network checks, DownloadManager reports
 * download percent into the SeekBar's secondary progress, and onComplete hands the saved file to
 * the VideoView. A Handler runnable polls every delayMillis to update progress, time text, the
 * loading spinner and auto-hiding of the controls. The host must forward onResume, onPause and
 * release so the polling stops and the position is restored.
 */
package com.solbeLio.schoolTeacherLive.videocache;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.danikula.videocache.CacheListener;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogClickListener;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.FileUtil;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ScreenUtils;
import com.solbeLio.schoolTeacherLive.base.utils.TimeUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.download.DownloadManager;
import com.solbeLio.schoolTeacherLive.download.listener.IDownloadListener;

import java.io.File;

/**
 * 视频播放控件
 */
public class VideoCacheView extends LinearLayout implements CacheListener, IController, View.OnClickListener {

    /**
     * 播放回调
     */
    public interface OnVideoPlayListener {
        void onPlayStart();

        void onPlayEnd();
    }

    /**
     * Gets onPlayStart from the prepared callback and onPlayEnd from the completion callback; with
     * looping on, onPlayEnd still fires before each restart.
     */
    OnVideoPlayListener onVideoPlayListener;

    public void setOnVideoPlayListener(OnVideoPlayListener onVideoPlayListener) {
        this.onVideoPlayListener = onVideoPlayListener;
    }

    public VideoCacheView(Context context) {
        super(context);
        init(context);
    }

    public VideoCacheView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttr runs before init so isPortraitFull is already known when initPlayerHeight sizes
        // the player; the one-argument constructor skips it, leaving isPortraitFull false.
        initAttr(context, attrs);
        init(context);
    }

    public VideoCacheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        init(context);
    }

    IVideoCacheViewListener listener;

    public void setListener(IVideoCacheViewListener listener) {
        this.listener = listener;
    }

    View mPlayer;
    VideoView mVideoView;
    View mController;
    View mTopController;
    ProgressBar mLoading;
    ImageView ivBack;
    TextView tvSubject;
    TextView tvTitle;
    ImageView ivStart;
    TextView tvCurTime;
    TextView tvTotalTime;
    ImageView ivFullScreen;
    SeekBar mProgressbar;
    MediaPlayer mMediaPlayer;

    /**
     * Whether the bottom control bar may be shown at all; show() and show(int) check it before
     * making that bar visible.
     */
    boolean isShowController = true;
    /**
     * Counts consecutive polling ticks with the bottom bar visible; once it exceeds delayCount
     * (5), the controls hide, so with delayMillis 1000 that is about six seconds.
     */
    int mControllerVisiableCount = 0;
    int delayCount = 5;
    boolean isLandscape = false;
    /**
     * When true, the completion callback restarts playback instead of stopping.
     */
    boolean isLooping = true;
    /**
     * Set only by the play/pause button; onResume keeps the video paused while it is true, and the
     * runnable uses it to keep the spinner off after a user pause.
     */
    boolean isUserPause = false;
    /**
     * Reset to false whenever a new URI is set and set true once the first frame renders, so the
     * spinner stays up between those two points.
     */
    boolean isPrepared = false;
    boolean isPortraitFull = false;//是否竖全屏，默认 false

    long delayMillis = 1000;
    /**
     * Position in ms saved by onPause and restored by onResume; release puts it back to 0.
     */
    int lastPosition = 0;
    String url;
    /**
     * True once playback comes from a local file; the play button uses it to choose between
     * resuming and starting the download again.
     */
    boolean isCached = false;

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoCacheView);
        // Reads the first attribute of the VideoCacheView styleable by index, defaulting to false
        // when it is absent.
        isPortraitFull = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    private void init(Context context) {
        initView(context);
        initVideo(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_videocache_view, this);
        mPlayer = findViewById(R.id.player);
        mVideoView = (VideoView) findViewById(R.id.videoview);
        mController = findViewById(R.id.ll_mediacontroller);
        mTopController = findViewById(R.id.ll_mediacontroller_toptitle);

        ivBack = (ImageView) findViewById(R.id.iv_video_back);

        tvSubject = (TextView) findViewById(R.id.tv_subject);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        ivStart = (ImageView) findViewById(R.id.iv_start);
        tvCurTime = (TextView) findViewById(R.id.tv_cur_time);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        ivFullScreen = (ImageView) findViewById(R.id.iv_fullscreen);

        mProgressbar = (SeekBar) findViewById(R.id.progress);
        mLoading = (ProgressBar) findViewById(R.id.loading);
        if (isShowController) {
            mController.setVisibility(View.VISIBLE);
        } else {
            mController.setVisibility(View.GONE);
        }

        // Needs mPlayer, mVideoView, ivFullScreen and mTopController already found above, because
        // it resizes and updates them.
        initPlayerHeight();

        // A portrait full-screen player has no fullscreen toggle, but INVISIBLE keeps its space in
        // the layout.
        if (isPortraitFull) {
            ivFullScreen.setVisibility(INVISIBLE);
        }
        ivStart.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);

        mProgressbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (!fromUser || mVideoView == null) {
                        return;
                    }
                    // Maps the 0–100 seek position to milliseconds: a 200000 ms video dragged to
                    // 25 seeks to 50000 ms; before the duration is known (total 0 or less) nothing
                    // happens.
                    int total = mVideoView.getDuration();
                    if (total > 0) {
                        int cur = total * progress / 100;
                        mVideoView.seekTo(cur);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Returning true consumes the touch so the SeekBar never sees it; dragging only works once
        // secondary progress reaches 100, meaning the file is fully local.
        mProgressbar.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 缓存未完成时拦截拖动
                return mProgressbar.getSecondaryProgress() < 100;
            }
        });

        // Tapping the spinner toggles the controls, because it covers the video area while
        // loading.
        mLoading.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mController.getVisibility() == View.VISIBLE) {
                    hide();
                } else {
                    show();
                }
            }
        });
    }

    /**
     * Picks the player size from the current screen: landscape fills the screen and shows the top
     * bar; portrait uses a 16:9 box, e.g. width 1080 gives height 1080 * 9 / 16 = 607; portrait
     * full gives the VideoView the screen size, centered, inside a player that matches its parent.
     */
    private void initPlayerHeight() {
        int width = ScreenUtils.getCurrentScreenWidth();
        int screenHeight = ScreenUtils.getCurrentScreenHeight();
        if (width > screenHeight) {
            isLandscape = true;
            ivFullScreen.setImageResource(R.drawable.ic_player_exitfullscreen);
            mPlayer.setLayoutParams(new LayoutParams(width, screenHeight));
            mTopController.setVisibility(View.VISIBLE);
        } else {
            isLandscape = false;
            if (!isPortraitFull) {
                int height = width * 9 / 16;
                mPlayer.setLayoutParams(new LayoutParams(width, height));
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, screenHeight);
                params.gravity = Gravity.CENTER;
                mVideoView.setLayoutParams(params);
                mPlayer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            ivFullScreen.setImageResource(R.drawable.ic_player_fullscreen);
            mTopController.setVisibility(View.GONE);
        }
    }

    public void setIsShowController(boolean isShowController) {
        this.isShowController = isShowController;
        if (mController != null) {
            mController.setVisibility(isShowController ? VISIBLE : GONE);
        }
    }

    private void initVideo(Context context) {
        ScreenUtils.getCurrentScreenWidth();
        // Routes the VideoView's own MediaController show/hide requests to this view's bars
        // through the IController methods below.
        mVideoView.setMediaController(new VideoMediaController(context, this));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer = mp;
                if (onVideoPlayListener != null) {
                    onVideoPlayListener.onPlayStart();
                }
                // Sets the pause icon only if playback is already running when preparation
                // finishes.
                if (mVideoView.isPlaying()) {
                    ivStart.setImageResource(R.drawable.ic_player_pause);
                }
                String time = TimeUtils.durationToTime(mVideoView.getDuration());
                tvTotalTime.setText(time);
                // From API 16 the spinner waits for the first rendered frame reported by
                // MEDIA_INFO_VIDEO_RENDERING_START; older versions treat preparation itself as
                // ready.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                isPrepared = true;
                                mLoading.setVisibility(GONE);
                            }
                            // Returning false reports the info event as not handled.
                            return false;
                        }
                    });
                } else {
                    isPrepared = true;
                    mLoading.setVisibility(GONE);
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onVideoPlayListener != null) {
                    onVideoPlayListener.onPlayEnd();
                }
                // The restart re-posts the runnable because the runnable stops re-posting itself
                // once progress reached 100 at the end.
                if (isLooping && mp != null) {
                    mVideoView.start();
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, delayMillis);
                    ivStart.setImageResource(R.drawable.ic_player_pause);
                } else {
                    ivStart.setImageResource(R.drawable.ic_player_start);
                }
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and does not call the completion listener; only the spinner signals the failure.
                mLoading.setVisibility(VISIBLE);
                return true;
            }
        });

        // Starts the polling loop as soon as the view is built, before any URL is given.
        mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * The subject label gets its background and text only when subject is non-empty; otherwise it
     * is left as it was.
     */
    public void start(int seekto, String url, String subject, String title) {
        if (!TextUtils.isEmpty(subject)) {
            tvSubject.setBackgroundResource(R.drawable.ic_player_subject_bg);
            tvSubject.setText("" + subject);
        }
        tvTitle.setText("" + title);
        start(seekto, url);
    }

    private void start(int seekto, String url) {
        this.url = url;
        startHttpProxyCacheServer(seekto, url);
    }

    /**
     * Derives the local file name from the URL's last path segment without its extension: a URL
     * ending in /lesson.mp4 gives "/lesson" and savePath base + "/video/lesson"; if no dot follows
     * the last slash, the rest of the URL is used.
     */
    private void startHttpProxyCacheServer(int seekto, String url) {
        isCached = false;
        int slash = url.lastIndexOf("/");
        int dot = url.lastIndexOf(".");
        String fileName = url.substring(slash, dot > slash ? dot : url.length());
        String savePath = FileUtil.getBasePath() + "/video" + fileName;
        boolean isHttpUrl = url.startsWith("http");
        // Anything not starting with "http" is treated as a local path and played in place.
        if (!isHttpUrl) {
            savePath = url;
        }
        File file = new File(savePath);
        // A local path or an already downloaded file plays at once; secondary progress is set to
        // 100 so seeking is allowed straight away.
        if (!isHttpUrl || file.exists()) {
            isCached = true;
            //本地视频
            mProgressbar.setSecondaryProgress(100);
            isPrepared = false;
            mVideoView.setVideoURI(Uri.parse(savePath));
            mVideoView.seekTo(seekto);
            mVideoView.start();
            ivStart.setImageResource(R.drawable.ic_player_pause);
        } else {
            //网络视频
            if (!NetUtil.isNetConnected(getContext())) {
                ToastUtil.show(getResources().getString(R.string.no_network));
            } else if (!NetUtil.isWifiActive(getContext())) {
                showNetRemind(seekto, url, savePath);
            } else {
                startHttpProxyCacheServerNow(seekto, url, savePath);
            }
        }
    }

    private void showNetRemind(final int seekto, final String url, final String savePath) {
        // Only the yes button starts the download; the no button has no listener, so nothing
        // plays.
        DialogUtils.createDoubtnDialog(getContext(), "您当前使用的是数据流量，是否继续播放？", false, false, getResources().getString(R.string.string_yes), new OnDialogClickListener() {
            @Override
            public void onClick(View v) {
                startHttpProxyCacheServerNow(seekto, url, savePath);
            }
        }, "否", null);
    }

    /**
     * Downloads the whole file to savePath and plays it only after onComplete; during the download
     * the spinner stays visible and updateProgress feeds the secondary progress.
     */
    private void startHttpProxyCacheServerNow(final int seekto, final String url, final String savePath) {
        DownloadManager.getInstance().startDownload(getContext(), url, savePath, new IDownloadListener() {
            @Override
            public void onStart(String url) {
                if (mLoading != null) {
                    mLoading.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onStop(String url) {

            }

            @Override
            public void onPause(String url) {

            }

            @Override
            public void onComplete(String url) {
                if (mLoading != null) {
                    mLoading.setVisibility(GONE);
                }
                // isPrepared is cleared so the spinner stays until the new file renders its first
                // frame.
                isPrepared = false;
                isCached = true;
                mVideoView.setVideoURI(Uri.parse(savePath));
                mVideoView.seekTo(seekto);
                mVideoView.start();
                ivStart.setImageResource(R.drawable.ic_player_pause);

                try {
                    // Re-posts the runnable, since it may have stopped or been removed while
                    // waiting for the download.
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, delayMillis);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String url, Throwable e) {

            }

            @Override
            public void updateProgress(String url, long completed, long total) {
                // Converts bytes to a percent, e.g. 30 MB of 120 MB gives 3000 / 120 = 25; the
                // long arithmetic is cast back to int after dividing.
                int progress = (int) (completed * 100 / total);
                if (mProgressbar != null) {
                    mProgressbar.setSecondaryProgress(progress);
                }
            }
        });
    }

    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    /**
     * CacheListener callback mirroring a cache percent straight into the secondary progress, the
     * same bar the download updates.
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        if (mProgressbar != null) {
            mProgressbar.setSecondaryProgress(percentsAvailable);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread building the view, so the runnable
     * runs on that thread and may touch views.
     */
    Handler mHandler = new Handler();
    /**
     * Each tick computes percent played, e.g. 30000 of 120000 ms gives 25; it re-posts itself only
     * while below 100, and at 100 it stops and shows the total time instead of the current one.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            int cur = mVideoView.getCurrentPosition();
            int total = mVideoView.getDuration();
            int progress = 0;
            if (total <= 0) {
                mProgressbar.setProgress(progress);
            } else {
                progress = cur * 100 / total;
                if (progress > 100) {
                    progress = 100;
                }
                mProgressbar.setProgress(progress);
            }
            if (progress < 100) {
                mHandler.postDelayed(this, delayMillis);
                String timecur = TimeUtils.durationToTime(cur);
                tvCurTime.setText(timecur);

                // Auto-hide starts counting only after playback has moved past 0%, so controls
                // stay up while the video has not started.
                if (progress > 0) {
                    //尝试自动隐藏控制组件
                    if (mController.getVisibility() == View.VISIBLE) {
                        mControllerVisiableCount++;
                    } else {
                        mControllerVisiableCount = 0;
                    }
                    if (mControllerVisiableCount > delayCount) {
                        mControllerVisiableCount = 0;
                        hide();
                    }
                }
            } else {
                String timecur = TimeUtils.durationToTime(total);
                tvCurTime.setText(timecur);
            }
            // The spinner hides when the video is rendering and playing or has finished; otherwise
            // it shows unless the video is prepared and the user paused it, in which case it is
            // left as it was.
            if ((isPrepared && mVideoView.isPlaying()) || progress >= 100) {
                mLoading.setVisibility(GONE);
            } else if (!isPrepared || !isUserPause) {
                mLoading.setVisibility(VISIBLE);
            }
        }
    };

    /**
     * A MediaController that delegates show and hide to the given IController, falling back to the
     * framework behavior only when that is null.
     */
    public class VideoMediaController extends MediaController {
        IController controller;

        public VideoMediaController(Context context, IController controller) {
            super(context);
            this.controller = controller;
        }

        @Override
        public void show(int timeout) {
            if (controller != null) {
                controller.show(timeout);
            } else {
                super.show(timeout);
            }
        }

        @Override
        public void hide() {
            if (controller != null) {
                controller.hide();
            } else {
                super.hide();
            }
        }
    }

    /**
     * Stops polling and playback and resets the saved position, so a later onResume seeks to the
     * start.
     */
    public void release() {
        try {
            lastPosition = 0;
            mProgressbar.setProgress(0);
            mHandler.removeCallbacks(runnable);
            if (mVideoView != null) {
                mVideoView.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Meant to follow onPause: it seeks back to the saved lastPosition and resumes polling, unless
     * the user had paused, in which case it stays paused with polling stopped.
     */
    public void onResume() {
        if (mVideoView != null) {
            if (!isUserPause) {
                try {
                    if (lastPosition < 0) {
                        lastPosition = 0;
                    }
                    mVideoView.seekTo(lastPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mVideoView.start();

                try {
                    mHandler.removeCallbacks(runnable);
                    //延时发送
                    mHandler.postDelayed(runnable, delayMillis);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mVideoView.pause();
                try {
                    mHandler.removeCallbacks(runnable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the position after pausing so onResume can seek back to it, and stops polling.
     */
    public void onPause() {
        if (mVideoView != null) {
            mVideoView.pause();
            lastPosition = mVideoView.getCurrentPosition();
            try {
                mHandler.removeCallbacks(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Recalculates the player size for the new orientation; the ivFullScreen null check skips this
     * before the views exist.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ivFullScreen != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ivFullScreen.setImageResource(R.drawable.ic_player_exitfullscreen);
            } else {
                ivFullScreen.setImageResource(R.drawable.ic_player_fullscreen);
            }
            initPlayerHeight();
        }
    }

    /**
     * Hides both bars; the runnable calls this for auto-hide and the spinner click calls it to
     * toggle.
     */
    @Override
    public void hide() {
        mController.setVisibility(GONE);
        mTopController.setVisibility(GONE);
    }

    /**
     * The timeout is ignored; hiding is left to the runnable's tick counter, and the top bar only
     * appears in landscape.
     */
    @Override
    public void show(int timeout) {
        if (isShowController) {
            mController.setVisibility(View.VISIBLE);
        }
        if (isLandscape) {
            mTopController.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        if (isShowController) {
            mController.setVisibility(View.VISIBLE);
        }
        if (isLandscape) {
            mTopController.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Play/pause toggles playback and polling; when nothing is cached yet, pressing play starts
     * the whole load again from position 0, and back and fullscreen both go to the same listener
     * callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start:
                if (mVideoView.isPlaying()) {
                    isUserPause = true;
                    ivStart.setImageResource(R.drawable.ic_player_start);
                    mVideoView.pause();
                    try {
                        mHandler.removeCallbacks(runnable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    isUserPause = false;
                    if (isCached) {
                        ivStart.setImageResource(R.drawable.ic_player_pause);
                        mVideoView.start();
                        try {
                            mHandler.removeCallbacks(runnable);
                            mHandler.postDelayed(runnable, delayMillis);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        startHttpProxyCacheServer(0, url);
                    }
                }
                break;
            case R.id.iv_video_back:
            case R.id.iv_fullscreen:
                if (listener != null) {
                    listener.onFullScreenClick();
                }
                break;
        }

    }

    public interface IVideoCacheViewListener {
        void onFullScreenClick();
    }
}
