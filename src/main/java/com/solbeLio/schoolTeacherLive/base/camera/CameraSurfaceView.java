/*
 * A plain SurfaceView for camera preview; getSurfaceHolder returns the same holder as getHolder,
 * in the form doStartPreview takes.
 */
package com.solbeLio.schoolTeacherLive.base.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 相机预览画面。
 */
public class CameraSurfaceView extends SurfaceView {

    public CameraSurfaceView(Context context) {
        super(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }
}
