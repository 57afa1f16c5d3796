/*
 * Checks PermissionUtil.RequestPermission from a support fragment. It returns false after sending
 * a system request for missing permissions. It returns true with no request when all permissions
 * are held or the fragment has no activity to ask through. Each case builds its own host activity,
 * so requests recorded on one host don't show up on another.
 */
package com.dalritra.mafiacbt.kr.aos.mafia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * commitNow attaches the fragment before returning, so it already has its activity when
     * RequestPermission runs.
     */
    private FragmentActivity hostWith(Fragment fragment) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitNow();
        return activity;
    }

    @Test
    public void attachedFragmentRequestsTheMissingPermissions() {
        Fragment fragment = new Fragment();
        FragmentActivity activity = hostWith(fragment);

        // false means a request went out, and the recorded permissions are exactly the one passed
        // in.
        assertFalse(PermissionUtil.RequestPermission(fragment, PermissionUtil.PERMISSION_EXTERNAL_STORAGE, STORAGE));
        assertArrayEquals(new String[]{STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The support library tags a fragment's request code with the fragment's index.
        assertEquals(PermissionUtil.PERMISSION_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestCode & 0xffff);
    }

    @Test
    public void fragmentRequestsNothingWhenGrantedOrNotAttached() {
        // A fragment never added to an activity can't ask the system, and the call still returns
        // true.
        assertTrue(PermissionUtil.RequestPermission(new Fragment(), PermissionUtil.PERMISSION_EXTERNAL_STORAGE, STORAGE));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Fragment fragment = new Fragment();
        FragmentActivity activity = hostWith(fragment);
        assertTrue(PermissionUtil.RequestPermission(fragment, PermissionUtil.PERMISSION_EXTERNAL_STORAGE, STORAGE));
        // Null shows that no system request was made at all for an already granted permission.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
