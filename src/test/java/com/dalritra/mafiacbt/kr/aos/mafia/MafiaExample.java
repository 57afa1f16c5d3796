/*
 * Runs one launch of MafiaActivity from first call to last as a single script with no assertions,
 * so its value is the printed trace. It fails only on an exception, such as a null permission
 * request at the read of the last request. Each System.out line marks what the outside world does
 * between calls, in the order the game would see it.
 */
package com.dalritra.mafiacbt.kr.aos.mafia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityMessages;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import quaritor.notification.FirebaseInstanceIDService;
import quaritor.notification.TokenGenerator;

/**
 * The start: Android (Robolectric) launches the app, and this plays the part of the game, the user,
 * Android's package installer and Firebase. Every message that the game receives is printed, as
 * "I/Unity: NativeManager.<method>: <text>".
 */
@RunWith(RobolectricTestRunner.class)
public class MafiaExample {
    @Test
    public void playTheGame() throws Exception {
        // Sending the Robolectric log to standard output is what prints each Unity message as it
        // is sent.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MafiaActivity activity = Robolectric.buildActivity(MafiaActivity.class, launch).setup().get();

        activity.U2N_GetLocaleInfo();
        activity.U2N_IsNeedPermissionPhone();
        activity.U2N_RequestPhoneData();
        activity.U2N_CheckEmulator();
        activity.U2N_CheckPermissionDialog();

        // The system asks for storage, and the user allows it.
        activity.U2N_RequestPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("System asks for " + Arrays.toString(request.requestedPermissions) + "; the user allows");
        // The grant is recorded on the application before the result is delivered. So the second
        // U2N_RequestPermission finds storage already held and replies at once without asking
        // again.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        activity.U2N_RequestPermission();

        // Cross-promotion: before and after the promoted game is installed.
        activity.U2N_CheckFTTCrossPromotion();
        System.out.println("Android installs com.dalritra.mafiarevenge.aos");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.dalritra.mafiarevenge.aos")));
        // sendBroadcast only queues the intent; idling the main looper delivers it to the package
        // receiver before the next check.
        shadowOf(Looper.getMainLooper()).idle();
        activity.U2N_CheckFTTCrossPromotion();
        activity.U2N_CheckFTTCrossPromotion();

        activity.U2N_Vibrate_Time(500);
        System.out.println("Vibrating for " + shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() + " ms");

        activity.U2N_GetXigncodeCookie("nick");
        activity.OnHackDetected(3, "cookie");
        activity.N2U_DebugString("debug from the game");

        // Push token: fetched in the background the first time, then reported at once.
        new TokenGenerator(activity);
        // Waits at most 500 rounds of 10 ms, five seconds in all, for the background fetch to send
        // its first registration. It then idles the main looper to run any work posted there
        // before the second generator reports the stored token.
        for (int i = 0; i < 500 && UnityMessages.received("N2U_OnRegistered").isEmpty(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        new TokenGenerator(activity);
        System.out.println("Firebase refreshes the token");
        // The service is built through Robolectric, and its refresh is called directly in place of
        // Firebase's own call.
        Robolectric.setupService(FirebaseInstanceIDService.class).onTokenRefresh();

        // A fragment of the app asks for the phone permission.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitNow();
        // RequestPermission returns false when it asks the system. The request lands on the host
        // activity, not on MafiaActivity, which is why the host's shadow is read next.
        boolean noRequest = PermissionUtil.RequestPermission(fragment, PermissionUtil.PERMISSION_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
        System.out.println("Fragment request returned " + noRequest + "; system asks for "
                + Arrays.toString(shadowOf(host).getLastRequestedPermission().requestedPermissions)
                + "; the user allows, and the SIM gives its number");
        // The grant comes before the request, so the reply is the number rather than "Cant Get!".
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        activity.U2N_RequestPhoneData();
    }
}
