/*
 * Stores camera photos on external storage under a fixed LBZXCamera folder, with one subfolder for
 * each name the caller gives. getPickPath builds that subfolder path and creates the directory.
 * getPhotoFileList and saveBitmap both go through getPickPath, so reading or saving also creates
 * the folder. saveBitmap writes a bitmap as a JPEG, and deletePhoto removes a file on a background
 * thread.
 */
package com.solbeLio.schoolTeacherLive.base.camera;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CameraFileUtil {
    private static final String TAG = "FileUtil";
    private static final String DST_FOLDER_NAME = "LBZXCamera";

    /**
     * Resolved once when the class loads, so every path built below shares the same storage root.
     */
    private static final File parentPath = Environment
            .getExternalStorageDirectory();

    /**
     * 获取手机拍照存放的路径
     *
     * @param foldeName 文件夹名称
     * @return 存放路径，文件夹名称为空时返回空字符串
     */
    public static String getPickPath(String foldeName) {
        String storagePath = "";
        // A null or empty folder name gives an empty path and creates no directory; callers treat
        // the empty string as failure.
        if (!TextUtils.isEmpty(foldeName)) {
            storagePath = parentPath.getAbsolutePath() + "/" + DST_FOLDER_NAME + "/" + foldeName;
            File f = new File(storagePath);
            if (!f.exists()) {
                // mkdirs creates any missing parent folders too, so a nested name such as a/b
                // works in one call.
                f.mkdirs();
            }
        }
        return storagePath;
    }

    /**
     * 获取指定文件夹中存放的照片的文件名集合
     *
     * @param folder 文件夹名称
     */
    public static ArrayList<String> getPhotoFileList(String folder) {
        ArrayList<String> babyPhotoList = new ArrayList<String>();
        String storagePath = getPickPath(folder);
        if (!TextUtils.isEmpty(storagePath)) {
            File f = new File(storagePath);
            if (f != null && f.exists()) {
                File[] files = f.listFiles();
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        // Only names are collected, not full paths, and every entry is added,
                        // subfolders included, in the order listFiles returns them.
                        babyPhotoList.add(files[i].getName());
                    }
                }
            }
        }
        return babyPhotoList;
    }


    /**
     * 删除指定的文件
     */
    public static void deletePhoto(final String path) {
        if (!TextUtils.isEmpty(path)) {
            // Deletion runs on a new thread, so the caller returns at once and gets no result; the
            // file may still exist right after this call.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File f = new File(path);
                    if (f != null && f.exists()) {
                        f.delete();
                    }
                }
            }).start();
        }
    }


    /**
     * 将获取到的图片位图通过质量进行压缩，在写入到文件 进行保存
     *
     * @param bitmap bitmap
     * @param folder 文件夹名称
     * @param name   文件名称
     * @return 保存的文件路径，失败时返回空字符串
     */
    public static String saveBitmap(Bitmap bitmap, String folder, String name) {
        String jpegName = "";
        String path = getPickPath(folder);
        if (!TextUtils.isEmpty(path)) {
            // The .jpg extension is always appended, so name should not carry one; folder x and
            // name a give .../LBZXCamera/x/a.jpg.
            jpegName = path + "/" + name + ".jpg";
            Log.i(TAG, "saveBitmap:jpegName = " + jpegName);

            FileOutputStream fileOutput = null;
            BufferedOutputStream bufferedOutput = null;
            try {
                fileOutput = new FileOutputStream(jpegName);
                bufferedOutput = new BufferedOutputStream(fileOutput);
                // 把位图输出到指定的文件中
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bufferedOutput)) {
                    jpegName = "";
                }
                bufferedOutput.flush();

            } catch (IOException e) {
                e.printStackTrace();
                jpegName = "";
            } finally {
                try {
                    if (null != fileOutput) {
                        fileOutput.close();
                    }
                    if (null != bufferedOutput) {
                        bufferedOutput.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jpegName;
    }
}
