/*
 * Receives a permission request's result: granted, or the denied permission names.
 */
package com.solbeLio.schoolTeacherLive.base.base;

import java.util.List;

/**
 * Class Note:
 * 权限接口，用于获取用户对应的机制
 */
public interface PermissionListener {

    void onGranted();
    void onDenied(List<String> deniedPermissions);
}
