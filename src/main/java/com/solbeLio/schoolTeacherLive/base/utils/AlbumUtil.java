/*
 * Opens GalleryFinal screens: album picking of one image and camera capture pass the request code
 * and result callback straight through, while preview opens photoList at the given index.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;

/**
 * 相册、拍照与大图预览（GalleryFinal）。
 */
public class AlbumUtil {

    /**
     * 从相册选一张图片
     */
    public static void openAlbumSingleActivity(int requestCode, GalleryFinal.OnHanlderResultCallback callback) {
        GalleryFinal.openGallerySingle(requestCode, callback);
    }

    /**
     * 拍照
     */
    public static void openCameraActivity(int requestCode, GalleryFinal.OnHanlderResultCallback callback) {
        GalleryFinal.openCamera(requestCode, callback);
    }

    /**
     * 预览 photoList 中第 position 张图片（本地路径或网络地址）。
     * 预览只显示图片：删除、标题、保存等显示选项与回调不起作用。
     */
    public static void openPreviewByPhotoInfoActivity(int requestCode, ArrayList<PhotoInfo> photoList, int position,
                                                      boolean showDelete, String title, boolean showSave, int type,
                                                      GalleryFinal.OnHanlderResultCallback callback) {
        // A null list or an index outside 0..size-1 returns without opening anything, e.g.
        // position 3 in a three-photo list.
        if (photoList == null || position < 0 || position >= photoList.size()) {
            return;
        }
        GalleryFinal.openPreview(photoList, position);
    }
}
