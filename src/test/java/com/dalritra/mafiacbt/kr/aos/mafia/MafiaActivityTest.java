/*
 * Drives MafiaActivity through Robolectric the way the game would, calling its U2N_ methods and
 * the permission callback directly. It then reads back what the activity sent to the game with
 * received, which filters the Unity-tagged log by method name and keeps the order of sending. Each
 * test starts from a freshly launched activity made in launch. Many tests assert the whole list of
 * replies, so the number and order of calls in a test are part of what is checked. Android state
 * such as granted permissions, the SIM number and installed packages is set through Robolectric
 * shadows before or between calls.
 */
package com.dalritra.mafiacbt.kr.aos.mafia;

import static com.unity3d.player.UnityMessages.received;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MafiaActivityTest {
    private Application app;
    private ActivityController<MafiaActivity> controller;
    private MafiaActivity activity;

    @Before
    public void launch() {
        app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, so receivers registered
        // while it starts are already in place when a test begins.
        controller = Robolectric.buildActivity(MafiaActivity.class, launch).setup();
        activity = controller.get();
    }

    @Test
    public void launchRegistersPackageReceiverUntilDestroyed() {
        // Takes the first registered receiver, so this relies on the package receiver being
        // registered before any other on the application.
        ShadowApplication.Wrapper wrapper = shadowOf(app).getRegisteredReceivers().get(0);
        assertTrue(wrapper.broadcastReceiver instanceof PackageReceiver);
        assertTrue(wrapper.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED));
        assertTrue(wrapper.intentFilter.hasAction(Intent.ACTION_PACKAGE_REPLACED));
        assertTrue(wrapper.intentFilter.hasAction(Intent.ACTION_PACKAGE_CHANGED));
        assertTrue(wrapper.intentFilter.hasDataScheme("package"));

        // Destroying the activity must unregister the receiver; the empty list also shows that no
        // other receiver stays behind.
        controller.destroy();
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void phoneDataIsTheLineNumberWhenGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        activity.U2N_RequestPhoneData();
        assertEquals(Arrays.asList("01012345678"), received("N2U_GetPhoneData"));
    }

    @Test
    public void phoneDataCantGetWhenDeniedOrTheSimGivesNone() {
        // The first request runs without READ_PHONE_STATE, and the second runs with it but with a
        // null line number; both must give the same "Cant Get!" text.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        activity.U2N_RequestPhoneData();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setLine1Number(null);
        activity.U2N_RequestPhoneData();
        assertEquals(Arrays.asList("Cant Get!", "Cant Get!"), received("N2U_GetPhoneData"));
    }

    @Test
    public void phonePermissionIsNeededFromApi23() {
        // Expects "true" on the SDK level Robolectric runs here; the test name ties this answer to
        // API 23 and later.
        activity.U2N_IsNeedPermissionPhone();
        assertEquals(Arrays.asList("true"), received("N2U_IsNeedPermissionPhone"));
    }

    @Test
    public void storageRationaleIsDueOnlyAfterADenialWhileDenied() {
        // Three calls cover three states. Denied with no rationale flag gives false, and denied
        // with the flag set gives true. Granted gives false even though the flag stays set.
        activity.U2N_CheckPermissionDialog();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.U2N_CheckPermissionDialog();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.U2N_CheckPermissionDialog();
        assertEquals(Arrays.asList("false", "true", "false"), received("N2U_CheckPermission"));
        // subList(2, 4) takes the third and fourth debug texts, which the expected values tie to
        // the second call, the one with the rationale flag set.
        assertEquals(Arrays.asList("U2N_CheckPermission", "N2U_CheckPermissionDialog : true"),
                received("N2U_DebugString").subList(2, 4));
    }

    @Test
    public void emulatorCheckFindsBluestacks() {
        // The first check runs before the package exists and must be false, so the detector must
        // find no emulator sign in the default environment; installing com.bluestacks then turns
        // the answer true.
        activity.U2N_CheckEmulator();
        PackageInfo bluestacks = new PackageInfo();
        bluestacks.packageName = "com.bluestacks";
        shadowOf(app.getPackageManager()).installPackage(bluestacks);
        activity.U2N_CheckEmulator();
        assertEquals(Arrays.asList("false", "true"), received("N2U_CheckEmulator"));
    }

    @Test
    public void storageRequestAsksTheSystemThenRepliesTheGrant() {
        activity.U2N_RequestPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // No reply is sent while the system request is pending; the answer comes only from
        // onRequestPermissionsResult.
        assertTrue(received("N2U_OnPermissionsResult").isEmpty());

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("true"), received("N2U_OnPermissionsResult"));
    }

    @Test
    public void storageRequestRepliesGrantedAtOnceWhenNothingIsMissing() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.U2N_RequestPermission();
        // With the permission already held, no system request is recorded at all, and "true" is
        // sent at once.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList("true"), received("N2U_OnPermissionsResult"));
    }

    @Test
    public void permissionResultIsFalseWhenDeniedInterruptedOrForAnotherRequest() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Three results all reply "false": denied, an empty grant array (an interrupted request)
        // and a granted result under a different request code. So a reply is sent even for a code
        // that is not the storage request.
        activity.onRequestPermissionsResult(PermissionUtil.PERMISSION_REQUEST_STORAGE, storage, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(PermissionUtil.PERMISSION_REQUEST_STORAGE, storage, new int[0]);
        activity.onRequestPermissionsResult(PermissionUtil.PERMISSION_EXTERNAL_STORAGE, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("false", "false", "false"), received("N2U_OnPermissionsResult"));
    }

    private void install(String action, String packageName) {
        // The data URI uses the package scheme so that the broadcast matches the receiver's
        // filter. Idling the main looper delivers it, since sendBroadcast only queues it.
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void crossPromotionReportsAnInstallOnce() {
        // Each check sends two results, so three checks give six values. The first of a pair turns
        // true only on the check after the promoted game's install and is false again on the next
        // one, so reporting the install uses it up.
        activity.U2N_CheckFTTCrossPromotion();
        install(Intent.ACTION_PACKAGE_ADDED, "com.dalritra.mafiarevenge.aos");
        activity.U2N_CheckFTTCrossPromotion();
        activity.U2N_CheckFTTCrossPromotion();
        assertEquals(Arrays.asList("false", "false", "true", "false", "false", "false"),
                received("N2U_CheckFTTCrossPromotionResult"));
    }

    @Test
    public void crossPromotionCountsReplaceAndChangeButNoOtherPackage() {
        // Adding some other package leaves the first result false. A replace or a change of the
        // promoted package each count like an install, giving true once per broadcast.
        install(Intent.ACTION_PACKAGE_ADDED, "com.example.other");
        activity.U2N_CheckFTTCrossPromotion();
        install(Intent.ACTION_PACKAGE_REPLACED, "com.dalritra.mafiarevenge.aos");
        activity.U2N_CheckFTTCrossPromotion();
        install(Intent.ACTION_PACKAGE_CHANGED, "com.dalritra.mafiarevenge.aos");
        activity.U2N_CheckFTTCrossPromotion();
        assertEquals(Arrays.asList("false", "false", "true", "false", "true", "false"),
                received("N2U_CheckFTTCrossPromotionResult"));
    }

    private JSONObject localeInfoIn(String zone) throws Exception {
        // The default time zone is global to the JVM, so it is put back in finally even when the
        // call throws; the last reply is the one this call made.
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        try {
            activity.U2N_GetLocaleInfo();
        } finally {
            TimeZone.setDefault(before);
        }
        List<String> infos = received("N2U_GetLocaleInfo");
        return new JSONObject(infos.get(infos.size() - 1));
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void localeInfoGivesCountryLanguageAndZone() throws Exception {
        JSONObject info = localeInfoIn("Asia/Seoul");
        assertEquals("KR", info.getString("CountryCode"));
        assertEquals("ko", info.getString("LanguageCode"));
        assertEquals("Asia/Seoul", info.getString("TimeZoneID"));
        assertEquals("09:00", info.getString("TimeZoneOffSet"));
    }

    @Test
    public void localeOffsetWestOfUtcIsSignedAndPadded() throws Exception {
        // St John's is three and a half hours west of UTC in standard time. So "-03:30" holds only
        // if the code uses the zone's standard offset or the run falls outside daylight time, when
        // the offset is -02:30.
        assertEquals("-03:30", localeInfoIn("America/St_Johns").getString("TimeZoneOffSet"));
    }

    @Test
    public void vibrateForTheGivenMilliseconds() {
        // The shadow vibrator records the duration, so the 300 ms must reach Vibrator unchanged.
        activity.U2N_Vibrate_Time(300);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void antiCheatBridgeReplies() {
        // The expected texts show three things. The cookie request answers "none". OnHackDetected
        // joins its code and cookie with no separator, so 3 and "cookie" give "3cookie".
        // N2U_DebugString passes its text through as it is.
        activity.U2N_GetXigncodeCookie("nick");
        activity.OnHackDetected(3, "cookie");
        activity.N2U_DebugString("hello");
        assertEquals(Arrays.asList("none"), received("N2U_GetXigncodeCookie"));
        assertEquals(Arrays.asList("3cookie"), received("N2U_OnHackDetected"));
        assertEquals(Arrays.asList("hello"), received("N2U_DebugString"));
    }
}
