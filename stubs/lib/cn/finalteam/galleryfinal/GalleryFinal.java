// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): picking lists the image files of the phone's
// Pictures folder (PhotoSelectActivity) and hands back the one tapped; the camera saves a small plain
// JPEG under the app's files dir and hands it back at once; the preview (PhotoPreviewActivity) shows
// one picture, a file path or an http url. Results come through the callback on the main looper.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static int sRequestCode;
    private static OnHanlderResultCallback sCallback;

    /** Opens the picture list; a tap on a file name hands that file back. */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        sRequestCode = requestCode;
        sCallback = callback;
        Context context = appContext();
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Takes a picture: a small solid-colour JPEG written under files/camera. */
    public static void openCamera(final int requestCode, final OnHanlderResultCallback callback) {
        Context context = appContext();
        File dir = new File(context.getFilesDir(), "camera");
        final File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        boolean saved = false;
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(90, 150, 200));
        FileOutputStream out = null;
        try {
            dir.mkdirs();
            out = new FileOutputStream(file);
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        final boolean ok = saved;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onHanlderSuccess(requestCode, single(file.getAbsolutePath()));
                } else {
                    callback.onHanlderFailure(requestCode, "拍照失败");
                }
            }
        });
    }

    /** Shows photoList.get(position). */
    public static void openPreview(List<PhotoInfo> photoList, int position) {
        Context context = appContext();
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra(PhotoPreviewActivity.EXTRA_PATH, photoList.get(position).getPhotoPath());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Called by PhotoSelectActivity with the tapped file. */
    static void deliverPicked(String path) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            callback.onHanlderSuccess(sRequestCode, single(path));
        }
    }

    private static List<PhotoInfo> single(String path) {
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(path);
        List<PhotoInfo> list = new ArrayList<PhotoInfo>();
        list.add(info);
        return list;
    }

    /** The running application (the callers pass no Context). */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
