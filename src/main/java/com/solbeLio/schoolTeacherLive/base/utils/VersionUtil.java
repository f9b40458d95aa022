/*
 * Reads version data from the package manager and installs updates from a USB drive.
 * checkVersionByUdisk looks for a ZQW folder under /mnt/usb/ and stores the installed version code
 * in installcode. For each zqw apk it calls getApkInfo to fill uninstallcode, and it opens the
 * system installer when that archive is newer and signed like the installed app. Both static
 * fields are shared state, so getApkInfo must run before each comparison that reads uninstallcode.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

public class VersionUtil {
    /**
     * Returns null when the package is not installed or the lookup fails; the exception is
     * printed, not thrown.
     */
    public static PackageInfo getAppVersionInfo(Context context, String packageName) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;

    }

    /**
     * 获取应用版本号
     */
    public static HashMap<String, String> getAppVersion(Context context) {
        // Keys are "versionName" and "versionCode", the latter as a decimal string; a failed
        // lookup returns the empty map, and a null or empty version name returns null.
        HashMap<String, String> version = new HashMap<String, String>();
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String versionName = info.versionName;

            int versionCode = info.versionCode;
            version.put("versionName", versionName);
            version.put("versionCode", "" + versionCode);
            if (versionName == null || versionName.length() <= 0) {
                return null;
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return version;
    }

    /**
     * 取版本号
     *
     * @return 指定包名应用的版本号
     */
    public static int getAppVersionCode(String packageName) {
        // Returns 0 when the package is missing or the lookup fails.
        int versionCode = 0;
        try {
            PackageInfo info = ZqwApplication.getInstance().getPackageManager()
                    .getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode;
    }

    public static String getAppVersionName() {
        // Returns an empty string when the lookup fails; a successful lookup can still yield a
        // null versionName.
        String versionName = "";
        try {
            PackageManager manager = ZqwApplication.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo(ZqwApplication.getInstance().getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /** 本地apk的安装包信息 */
    static int installcode;

    /** 本地apk所有文件的安装包信息 */
    static int uninstallcode;

    /**
     * 从U盘中含ZQW文件夹的目录检查并安装新版本
     */
    public static void checkVersionByUdisk(Context context) {

        HashMap<String, String> map = getAppVersion(context);
        String localversionCode = map.get("versionCode");

        // Searches each entry under /mnt/usb/ for a child named "ZQW". path becomes that ZQW folder
        // (no trailing slash), and the last match wins. With no match, path stays /mnt/usb/ itself.
        String path = "/mnt/usb/";
        File file = new File(path);
        // When /mnt/usb/ is not a directory the search is skipped, and the exists() check below
        // decides which toast is shown.
        if (file.isDirectory()) {
            /** 获取USB或者移动硬盘下的所有文件目录. */
            String[] fileList = file.list();

            /** 遍历目录. */
            for (String itemName : fileList) {
                File itemFile = new File(path + itemName);
                // list() returns null for entries that are not directories, so those are skipped.
                if (itemFile.list() != null) {
                    String[] secondfileList = itemFile.list();

                    for (String item : secondfileList) {
                        if (item.equals("ZQW")) {
                            path = path + itemName + File.separator + item;
                        }
                    }
                }

            }

        }

        File appfile = new File(path);
        // Comparison key: the version code of the installed build.
        installcode = Integer.parseInt(localversionCode);
        // If the chosen folder does not exist, a toast says no USB drive or removable disk was
        // found.
        if (appfile.exists()) {

            // 确定本地安装包目录下文件列表
            File[] files = new File(path).listFiles();

            // listFiles() returns null for a non-directory path, and then no toast is shown.
            if (files != null) {
                int count = files.length;// 所有安装包的个数
                // 逐个取得安装包的信息,然后和本地课本的安装包进行比较

                for (int i = 0; i < count; i++) {
                    File apkfile = files[i];
                    // Files are checked in listing order. The first file that is not a zqw/ZQW
                    // apk, or is not a newer, same-signed build, shows a toast and ends the
                    // method. Only a qualifying apk opens the installer and lets the loop move on.
                    if (apkfile.getName().indexOf("zqw") > -1
                            || apkfile.getName().indexOf("ZQW") > -1) {
                        // indexOf > 0 needs "apk" somewhere after the first character, e.g.
                        // "zqw_2.apk" passes.
                        if (apkfile.getName().indexOf("apk") > 0) {
                            getApkInfo(apkfile.getPath(), context);
                            // Example: installed code 12 and archive code 13 with matching
                            // signatures opens the installer; 12 against 12 shows the "already
                            // latest" toast.
                            if (uninstallcode > installcode
                                    && isSignedAsInstalledApp(apkfile.getPath(), context)) {
                                Intent intent = new Intent();
                                // NEW_TASK is needed because the context passed in may not be an
                                // Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(android.content.Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(apkfile),
                                        "application/vnd.android.package-archive");
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, "当前为最新版本", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            Toast.makeText(context, "本地无最近包", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        Toast.makeText(context, "本地无最近包", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        } else {
            Toast.makeText(context, "没有检测到U盘或者移动硬盘", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * apk文件与当前应用包名一致且签名相同
     */
    private static boolean isSignedAsInstalledApp(String filePath, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            // The archive must parse, carry this app's package name and have at least one
            // signature; otherwise it is rejected before the installed app is queried.
            if (archive == null || !context.getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays pairwise in order, so the count and
            // order must match as well.
            return installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            // Any lookup failure counts as a mismatch.
            return false;
        }
    }

    /**
     * 获取apk文件的信息
     */
    public static void getApkInfo(String filePath, Context context) {

        // Leaves uninstallcode unchanged when the archive cannot be parsed. It uses the same
        // version-code key as installcode, so the two stay comparable.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(
                filePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            uninstallcode = info.versionCode;

        }
    }
}
