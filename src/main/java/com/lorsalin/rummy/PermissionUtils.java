/*
 * Checks whether read access to external storage is granted and, if it is not, asks for it.
 */
package com.lorsalin.rummy;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionUtils {
    private static final int REQUEST_CODE = 3;

    public static boolean isAllowed(Activity activity, String text) {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, so false only means access is missing now; the answer comes
        // back later to the activity under request code 3.
        activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
        return false;
    }
}
