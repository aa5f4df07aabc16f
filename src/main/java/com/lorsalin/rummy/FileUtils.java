/*
 * Builds absolute paths for named files in the app's external files directory and reads a file's
 * size in bytes.
 */
package com.lorsalin.rummy;

import android.content.Context;

import java.io.File;

public class FileUtils {
    public static String getFilePath(Context context, String name) {
        return new File(context.getExternalFilesDir(null), name).getAbsolutePath();
    }

    public static long getFileSize(String path) {
        // File.length gives 0 for a missing file.
        return new File(path).length();
    }
}
