package com.miroren.charge.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions. The request code names the permission: 3 call phone, 4 camera, 5 fine
 * location, 7 read storage, 8 write storage; the same code comes back to the PermissionGrant.
 */
public class PermissionUtils {

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);

        void onPermissionUnGrant(int requestCode);
    }

    private static String getPermission(int requestCode) {
        switch (requestCode) {
            case 3:
                return Manifest.permission.CALL_PHONE;
            case 4:
                return Manifest.permission.CAMERA;
            case 5:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            case 7:
                return Manifest.permission.READ_EXTERNAL_STORAGE;
            case 8:
                return Manifest.permission.WRITE_EXTERNAL_STORAGE;
            default:
                throw new IllegalArgumentException("unknown permission request code " + requestCode);
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Grants at once when the permission is held already; otherwise asks the user, and the answer
     * reaches the activity's onRequestPermissionsResult.
     */
    public static void requestPermission(Activity activity, int requestCode, PermissionGrant grant) {
        String permission = getPermission(requestCode);
        if (checkPermission(activity, permission)) {
            grant.onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * Reports the user's answer: granted only when every asked permission was granted.
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant grant) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            grant.onPermissionGranted(requestCode);
        } else {
            grant.onPermissionUnGrant(requestCode);
        }
    }
}
