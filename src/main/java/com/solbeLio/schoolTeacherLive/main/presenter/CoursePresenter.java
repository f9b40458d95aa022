/*
 * Plays one courseware video on a SurfaceView that it creates inside a caller's FrameLayout, and
 * reports play state, duration and progress to a CourseView. The calls run in this order:
 * construct, initSurface, setDataSource, then startPlayer. After that, start, pause and seekTo act
 * on the shared MediaPlayer, and releasePlayer ends it. Surface callbacks save the position when
 * the surface is destroyed and seek back to it when it changes while visible. A default image is
 * painted whenever isFirst is set. mCurrentState gates the handler's one-second progress loop.
 */
package com.solbeLio.schoolTeacherLive.main.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.utils.TLog;
import com.solbeLio.schoolTeacherLive.main.view.CourseView;

import java.io.IOException;

public class CoursePresenter extends BasePresenter<CourseView> {

    private static final int SET_PROGRESS = 1;
    private static final int PAUSE_IMAGE_HIDE = 2;
    private static final int MESSAGE_HIDE_CONTOLL = 3;

    private static final int TIME_OUT = 5000;

    /**
     * Values of mCurrentState. STATE_END stops the progress loop at its next tick, and a later
     * start() moves the state back to playing and restarts the loop.
     */
    public static final int STATE_DEFAUTE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_END = 2;
    private static String TAG = "CoursePersenter2";

    private Context context;
    private MediaPlayer mPlayer;
    private String mLocalUrl;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mLocalSurface;
    /**
     * Decoded lazily on the first paint and recycled in releasePlayer.
     */
    private Bitmap defaultBitmap = null;
    /**
     * While true, drawFirstCanvas paints the default image and then clears the flag, so each
     * setting of the flag yields one paint.
     */
    private boolean isFirst;
    /**
     * True only when showOrHideSurfaceView last received View.VISIBLE; surfaceChanged returns
     * early otherwise.
     */
    private boolean isSwitchSurface;
    private int mCurrentState;
    private int mPosition = 0;//当前播放进度
    /**
     * Saved in surfaceDestroyed. For example, if the surface goes at 42000 ms, surfaceChanged
     * later seeks back to 42000 while the state is playing; 0 means no seek.
     */
    private int mNeedSeekPosition;//重新回来播放进度
    private CourseView courseView;
    /**
     * Set by startPlayer; while it is true, start() will not play.
     */
    private boolean isError;//开始播放错误

    /**
     * Keeps courseView in its own field and also passes it to attachView.
     */
    public CoursePresenter(Context context, CourseView courseView) {
        isFirst = true;
        isSwitchSurface = false;
        mPlayer = null;
        mNeedSeekPosition = 0;
        mCurrentState = STATE_DEFAUTE;
        this.courseView = courseView;
        this.context = context;
        attachView(courseView);
    }

    /**
     * Reuses an existing player but always builds a new SurfaceView, and removeAllViews drops
     * whatever the layout held before.
     */
    public void initSurface(FrameLayout frameLayout) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        mLocalSurface = new SurfaceView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        mLocalSurface.setLayoutParams(lp);
        frameLayout.removeAllViews();
        frameLayout.addView(mLocalSurface);
        //设置Surface透明
        mLocalSurface.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mSurfaceHolder = mLocalSurface.getHolder();
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                TLog.log("111", "课件 surfaceCreated");
                holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                holder.setKeepScreenOn(true);
                // Stores the live holder, because drawFirstCanvas and startPlayer both use
                // mSurfaceHolder.
                mSurfaceHolder = holder;
                if (mPlayer != null) {
                    mPlayer.setDisplay(holder);
                }
                // Paints only if isFirst is set. When the view returns visible after playback has
                // ended, the flag is forced back on so the default image is painted over the last
                // frame.
                drawFirstCanvas();
                if (isSwitchSurface && mCurrentState == STATE_END) {
                    isFirst = true;
                    drawFirstCanvas();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                TLog.log("111", "课件 surfaceChanged");
                // Hidden surfaces are ignored, so the player is reattached and resumed only while
                // visible.
                if (!isSwitchSurface) {
                    return;
                }
                mPlayer.setDisplay(holder);
                switch (mCurrentState) {
                    case STATE_DEFAUTE:
                        isFirst = true;
                        drawFirstCanvas();
                        break;
                    case STATE_PLAYING:
                        if (mNeedSeekPosition != 0) {
                            mPlayer.seekTo(mNeedSeekPosition);
                            // Restarts the progress updates so the view catches up with the seek.
                            mHandler.sendEmptyMessage(SET_PROGRESS);
                        }
                        break;
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                TLog.log("111", "课件 surfaceDestroyed");
                if (mPlayer != null) {
                    // Pauses, saves the position for surfaceChanged and detaches the display,
                    // since the player's surface is going away.
                    mPlayer.pause();
                    mNeedSeekPosition = mPlayer.getCurrentPosition();
                    mPlayer.setDisplay(null);
                }
            }
        });

    }

    /**
     * 是否可以播放- 主要是判断url
     */
    public boolean isPlayable() {
        // Checks only that a player and a non-empty URL exist, not that preparation succeeded.
        if (mPlayer == null || TextUtils.isEmpty(mLocalUrl)) {
            return false;
        }
        return true;
    }

    /**
     * 返回视频播放的状态
     */
    public boolean isPlaying() {
        if (mPlayer == null) {
            return false;
        }
        return mPlayer.isPlaying();
    }

    /**
     * 播放到某点
     */
    public void seekTo(int seek) {
        if (mPlayer != null) {
            mPlayer.seekTo(seek);
            // Pushes progress at once, then resumes playback subject to start()'s own checks.
            mHandler.sendEmptyMessage(SET_PROGRESS);
            start();
        }
    }

    /**
     * 获取播放器状态
     */
    public int getPlayStatue() {
        return mCurrentState;
    }


    public void startPlayer() {
        // reset returns the player to its idle state so a data source can be set again, even if it
        // already played a URL.
        mPlayer.reset();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mPlayer.setDataSource(mLocalUrl);
            mPlayer.setDisplay(mSurfaceHolder);
            // prepare() is the synchronous form and blocks the calling thread until the media is
            // ready or fails.
            mPlayer.prepare();

            // Cleared only after setDataSource and prepare both succeed.
            isError = false;

            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    courseView.setIsPlay(true);
                    mCurrentState = STATE_PLAYING;
                    courseView.setMaxProgress(mp.getDuration());
                    mHandler.sendEmptyMessage(SET_PROGRESS);  //同步课件播放进度
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.v(TAG, "mPlayer onCompletion");
                    // Marks the end so the progress loop stops, and sets the progress to the full
                    // duration so the view shows completion.
                    mCurrentState = STATE_END;
                    courseView.setCurrentProgress(mp.getDuration());
                    courseView.playCompletion();
                }
            });


        } catch (IOException e) {
            // After an IOException, a failure toast is shown and start() refuses to play until a
            // later startPlayer succeeds.
            isError = true;
            Toast.makeText(context, context.getResources().getString(R.string.string_load_failure), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private Bitmap decodeBitmap() {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_course_default);
    }

    public void drawFirstCanvas() {
        // Locks on the holder while painting. Any exception is printed and swallowed, and if it
        // comes before the flag is reset, isFirst stays true for a retry.
        synchronized (mSurfaceHolder) {
            try {
                if (isFirst) {
                    if (defaultBitmap == null) {
                        defaultBitmap = decodeBitmap();
                    }
                    Canvas surfaceCanvas = mSurfaceHolder.lockCanvas(null);
                    // lockCanvas can return null when the surface is not ready; nothing is drawn
                    // then, yet isFirst is still cleared below.
                    if (surfaceCanvas != null) {
                        // Stretches the bitmap to the current surface size, so the image fills the
                        // view whatever its aspect ratio.
                        RectF rectF = new RectF(0, 0, mLocalSurface.getWidth(), mLocalSurface.getHeight());
                        surfaceCanvas.drawBitmap(defaultBitmap, null, rectF, null);
                        mSurfaceHolder.unlockCanvasAndPost(surfaceCanvas);
                    }
                    isFirst = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置播放地址
     */
    public void setDataSource(String mLocalUrl) {
        // A null or empty URL is ignored and the previous URL is kept.
        if (!TextUtils.isEmpty(mLocalUrl)) {
            this.mLocalUrl = mLocalUrl;
            if (mPlayer == null) {
                mPlayer = new MediaPlayer();
            }
        }
    }

    /**
     * 显示/隐藏
     */
    public void showOrHideSurfaceView(int show) {
        // Only VISIBLE sets the flag; INVISIBLE and GONE both clear it.
        isSwitchSurface = show == View.VISIBLE ? true : false;
        if (mLocalSurface != null) {
            mLocalSurface.setVisibility(show);
        }

    }

    /**
     * 释放资源
     */
    public void releasePlayer() {
        // Does nothing if the player was already released. It also sets the state to end, recycles
        // the default bitmap and removes every queued handler message so no progress update
        // arrives after release.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mCurrentState = STATE_END;
            mPlayer = null;
            if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
                defaultBitmap.recycle();
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            courseView.setIsPlay(false);
        }
    }

    /**
     * 开始播放
     */
    public void start() {
        // Skipped while the player is already playing or after a load error.
        if (mPlayer != null && !mPlayer.isPlaying() && isError == false) {
            mPlayer.start();
            courseView.setIsPlay(true);
            if (mCurrentState == STATE_END) {
                mCurrentState = STATE_PLAYING;
                // Removes any pending progress message before sending a new one, so only one
                // progress loop runs.
                mHandler.removeMessages(SET_PROGRESS);
                mHandler.sendEmptyMessage(SET_PROGRESS);
            }
        }

    }

    /**
     * 设置当前进度
     */
    private void setProgress() {
        if (mPlayer != null) {
            courseView.setCurrentProgress(mPlayer.getCurrentPosition());
        }
    }

    /**
     * 置标志位课件播放完毕
     */
    public void end() {
        // Lets a caller stop the progress loop without touching the player.
        mCurrentState = STATE_END;
    }

    /**
     * Each SET_PROGRESS message sends the current position to the view and reposts itself after
     * 1000 ms until the state is end; for example, 3500 ms is followed by about 4500 ms. The
     * no-argument Handler is bound to the looper of the thread that constructs the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_PROGRESS:
                    if (mCurrentState != STATE_END) {
                        setProgress();
                        mHandler.sendEmptyMessageDelayed(SET_PROGRESS, 1000);
                    }
                    break;
            }

        }
    };

}
