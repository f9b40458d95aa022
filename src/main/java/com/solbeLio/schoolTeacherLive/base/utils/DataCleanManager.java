/*
 * Measures a directory by recursively summing file lengths, formats a byte count for display, and
 * empties a cache directory recursively while keeping the directory itself.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clean-up of the app's cache folder.
 */
public class DataCleanManager {

    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            // A path that cannot be listed counts as its own length if it is a file, else 0.
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // 1536 becomes 1.50KB; sizes under 1024 stay whole bytes, e.g. 1000B; GB is the largest
        // unit.
        return new BigDecimal(size).setScale(unit == 0 ? 0 : 2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    public static void cleanCustomCache(String filePath) {
        deleteContents(new File(filePath));
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Children go first, because File.delete fails on a non-empty directory.
                deleteContents(f);
            }
            f.delete();
        }
    }
}
