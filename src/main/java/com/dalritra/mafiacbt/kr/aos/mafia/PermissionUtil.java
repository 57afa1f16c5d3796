/*
 * Static helpers to check and request Android runtime permissions. The Activity-based checks and
 * the Activity request return false below Android 6.0 (API 23), where permissions are granted at
 * install time. MafiaActivity uses NeedGetPermission before reading phone data and
 * NeedShowPermissionDialog for the rationale flag. It sends its storage request through the
 * Activity RequestPermission with PERMISSION_REQUEST_STORAGE, and verifyPermissions judges the
 * result. Both RequestPermission overloads build their list with getRequiredPermissions, but their
 * boolean results mean opposite things.
 */
package com.dalritra.mafiacbt.kr.aos.mafia;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static final String TAG = "Mafia";
    /**
     * Sent with the storage request and matched in MafiaActivity.onRequestPermissionsResult;
     * results with any other code are reported to Unity as denied.
     */
    public static final int PERMISSION_REQUEST_STORAGE = 100;
    public static final int PERMISSION_EXTERNAL_STORAGE = 200;
    public static final int PERMISSION_PHONE_STATE = 300;

    public enum PERMISSION_STATE {
        GRANTED,
        NEED_REQUEST
    }

    public static MafiaActivity mafiaActivity = null;

    public static boolean IsNeedPermissionPhone() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean NeedShowPermissionDialog(MafiaActivity activity, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : permissions) {
                // The first permission that is missing and has a rationale advised ends the loop
                // with true.
                if (PermissionChecker.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean NeedGetPermission(MafiaActivity activity, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : permissions) {
                if (PermissionChecker.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    // One missing permission among several is enough for true; passing no
                    // permissions gives false.
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Activity RequestPermission
     *
     * @return 퍼미션이 필요한 상태 경우 true 리턴 / 퍼미션이 필요없는 상태 경우 false 리턴
     */
    public static boolean RequestPermission(Activity activity, int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks only for the permissions not yet granted. When all are held, nothing is sent
            // and no onRequestPermissionsResult follows.
            String[] requestPerms = getRequiredPermissions(activity, permissions);

            if (requestPerms.length > 0) {
                ActivityCompat.requestPermissions(activity, requestPerms, requestCode);
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * Fragment RequestPermission
     *
     * @return 퍼미션 요청을 보낸 경우 false 리턴 / 그 외의 경우 true 리턴
     */
    public static boolean RequestPermission(Fragment fragment, int requestCode, String... permissions) {

        Context context = fragment.getContext() != null ? fragment.getContext() : fragment.getActivity();
        String[] requestPerms = getRequiredPermissions(context, permissions);

        // A request goes out only while the fragment is added. An unattached fragment with missing
        // permissions also returns true, the same as when nothing is missing.
        if (requestPerms.length > 0 && fragment.isAdded()) {
            fragment.requestPermissions(requestPerms, requestCode);
            return false;
        } else {
            return true;
        }
    }

    public static String[] getRequiredPermissions(Context context, String... permissions) {
        List<String> grantRequiredList = new ArrayList<>();

        if (context == null)
            return grantRequiredList.toArray(new String[1]);

        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                grantRequiredList.add(perm);
            }
        }

        return grantRequiredList.toArray(new String[grantRequiredList.size()]);
    }

    public static boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as not granted. Otherwise every entry must be
        // PERMISSION_GRANTED, so one denial among several gives false.
        if (grantResults.length < 1)
            return false;

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        }

        return true;
    }
}
