package cn.brivenix.utils;

import java.io.File;
import java.util.Locale;

/**
 * Cache folder size and clearing.
 */
public class ClearCache {

    /** The folder's total file size as text: "0B", "512B", "1.50KB", "2.00MB", "1.00GB". */
    public static String getCacheSize(File dir) {
        double size = folderSize(dir);
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? (long) size + "B" : String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    private static long folderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }

    /** Deletes everything in the folder, and the folder itself when deleteThisPath is true. */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
