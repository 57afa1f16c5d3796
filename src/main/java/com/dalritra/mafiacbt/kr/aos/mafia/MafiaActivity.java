/*
 * Bridges the Unity game and Android: Unity calls the public U2N_ methods, and each answer goes
 * back to the NativeManager object as a string through UnityPlayer.UnitySendMessage, under an N2U_
 * handler name. Answers cover permission checks and requests, emulator detection, the phone
 * number, locale and time zone as JSON, and a cross-promotion install flag. That flag is shared
 * with PackageReceiver through the private "MafiaRevenge" preferences. The receiver is registered
 * in onCreate and unregistered in onDestroy, and it sets the flag; U2N_CheckFTTCrossPromotion
 * reads and clears it. The storage permission answer arrives later, in onRequestPermissionsResult.
 */
package com.dalritra.mafiacbt.kr.aos.mafia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.framgia.android.emulator.EmulatorDetector;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class MafiaActivity extends UnityPlayerActivity {

    private int MY_PERMISSION_REQUEST_STORAGE = 100;

    private static final String TAG = "AppPermission";

    public void OnLog(String logString) {
    }

    private PackageReceiver mPackageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPackageReceiver = new PackageReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry the package name as a package: URI, and a filter with no data
        // scheme matches only intents without data, so without this line none of these actions
        // would arrive.
        intentFilter.addDataScheme("package");

        // The receiver gets these events only while this activity exists, from here until the
        // unregister in onDestroy.
        registerReceiver(mPackageReceiver, intentFilter);
    }

    public int SendPacket(byte[] ptr) {
        return 0;
    }

    private boolean useXigncode = true;
    private boolean xclientInit = false;

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(mPackageReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Several U2N_ handlers call this first, so the Unity side can trace which native call ran.
     */
    public void N2U_DebugString(String testValue) {
        UnityPlayer.UnitySendMessage("NativeManager", "N2U_DebugString", testValue);
    }

    public void U2N_GetXigncodeCookie(String s64g_nick) {
        String value = "none";
        if (xclientInit) {
        }
        UnityPlayer.UnitySendMessage("NativeManager", "N2U_GetXigncodeCookie", value);
    }


    public void OnHackDetected(int enumXigncodeCalback, String strCookie) {
        // The callback code and the cookie are joined with no separator, so 3 and "abc" give
        // "3abc".
        String info = "" + enumXigncodeCalback + strCookie;
        UnityPlayer.UnitySendMessage("NativeManager", "N2U_OnHackDetected", info);
    }

    public void U2N_RequestPhoneData() {
        N2U_RequestPhoneData();
    }

    public void N2U_RequestPhoneData() {
        String str = "Cant Get!";
        // Reads the number only when READ_PHONE_STATE is already held; this method never requests
        // it.
        if (!PermissionUtil.NeedGetPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            str = telManager.getLine1Number();
        }
        // getLine1Number may return null, for example when no number is stored, so Unity gets the
        // same fallback text as when the permission is missing.
        if (str == null)
            str = "Cant Get!";

        UnityPlayer.UnitySendMessage("NativeManager", "N2U_GetPhoneData", str);
    }

    //  폰 권한 여부 확인
    public void U2N_IsNeedPermissionPhone() {
        N2U_IsNeedPermissionPhone();
    }

    public void N2U_IsNeedPermissionPhone() {
        // Reports only whether the OS is Android 6.0 (API 23) or newer, where permissions are
        // granted at run time, not whether the phone permission is held.
        UnityPlayer.UnitySendMessage("NativeManager", "N2U_IsNeedPermissionPhone", String.valueOf(PermissionUtil.IsNeedPermissionPhone()));
    }

    //  저장소 권한 설정 팝업띄우갰는지 여부 확인
    public void U2N_CheckPermissionDialog() {
        N2U_DebugString("U2N_CheckPermission");

        // True only when storage permission is missing and Android advises showing a rationale,
        // which it does not do before the first request or after the user chose not to be asked
        // again.
        N2U_CheckPermissionDialog(PermissionUtil.NeedShowPermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    public void N2U_CheckPermissionDialog(boolean value) {
        String debugString = "N2U_CheckPermissionDialog : " + value;
        N2U_DebugString(debugString);
        // The Unity handler is named N2U_CheckPermission, not after this method, so renaming
        // either side breaks the link.
        UnityPlayer.UnitySendMessage("NativeManager", "N2U_CheckPermission", String.valueOf(value));
    }

    //에뮬레이터 감지
    public void U2N_CheckEmulator() {
        N2U_DebugString("U2N_CheckEmulator");

        checkEmulatorDetector();
    }

    private void checkEmulatorDetector() {

        // Telephony-based checks are turned off; the detector is also told about the listed
        // package name.
        checkWith(false);
    }

    private void checkWith(final boolean checkTelephony) {
        // The verdict reaches Unity only through the listener's onResult, because this method
        // returns nothing.
        EmulatorDetector.with(this)
                .setCheckTelephony(checkTelephony)
                .addPackageName("com.bluestacks")
                .setDebug(true)
                .detect(new EmulatorDetector.OnEmulatorDetectorListener() {
                    @Override
                    public void onResult(boolean isEmulator) {
                        N2U_CheckEmulator(isEmulator);
                    }
                });
    }

    public void N2U_CheckEmulator(boolean isEmulator) {
        N2U_DebugString("N2U_CheckEmulator");

        UnityPlayer.UnitySendMessage("NativeManager", "N2U_CheckEmulator", String.valueOf(isEmulator));
    }

    //  저장소 권한이 없을시 권한 설정 요청
    public void U2N_RequestPermission() {
        N2U_DebugString("U2N_RequestPermission");

        // onRequestPermissionsResult fires only when a request was actually sent, so when none is
        // sent (nothing is missing) the reply "granted" goes out here, under the same message name.
        if (!PermissionUtil.RequestPermission(this, PermissionUtil.PERMISSION_REQUEST_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            UnityPlayer.UnitySendMessage("NativeManager", "N2U_OnPermissionsResult", String.valueOf(true));
        }
    }

    //	국가 정보 유니티로 전달
    public void U2N_GetLocaleInfo() throws JSONException {

        // Uses the base context's configuration locale, so the codes follow the system language
        // setting, for example country "KR" and language "ko".
        Locale locale = getBaseContext().getResources().getConfiguration().locale;
        String countryCode = locale.getCountry();
        String languageCode = locale.getLanguage();

        TimeZone timeZone = TimeZone.getDefault();
        String timeZoneID = timeZone.getID();
        int rawOffset = timeZone.getRawOffset();
        // Minutes wrap within the hour. For example, UTC+5:30 gives rawOffset 19800000, which is
        // 330 minutes; 330 % 60 = 30 and hour = 5, giving "05:30". The sign goes before the
        // padded hour, so UTC-3:30 gives "-03:30". getRawOffset ignores daylight saving.
        int minute = Math.abs(rawOffset / 60000) % 60;
        // Integer division truncates toward zero, so -3.5 hours gives -3 here. The sign is
        // therefore taken from rawOffset, not from hour, which keeps UTC-0:30 as "-00:30" even
        // though hour is 0.
        int hour = rawOffset / 3600000;
        String strTimeZoneOffset = String.format("%s%02d:%02d", rawOffset < 0 ? "-" : "", Math.abs(hour), minute);

        // Unity receives one JSON object with the keys CountryCode, LanguageCode, TimeZoneID and
        // TimeZoneOffSet, for example TimeZoneID "Asia/Seoul" with TimeZoneOffSet "09:00".
        JSONObject json = new JSONObject();
        json.put("CountryCode", countryCode);
        json.put("LanguageCode", languageCode);
        json.put("TimeZoneID", timeZoneID);
        json.put("TimeZoneOffSet", strTimeZoneOffset);

        UnityPlayer.UnitySendMessage("NativeManager", "N2U_GetLocaleInfo", json.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        N2U_DebugString("onRequestPermissionsResult");

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request code can report true. Any other code reports false under the
        // same message name, and so does a storage reply with an empty grant array, which Android
        // sends when the request is cancelled.
        switch (requestCode) {
            case PermissionUtil.PERMISSION_REQUEST_STORAGE: {
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    // granted
                    UnityPlayer.UnitySendMessage("NativeManager", "N2U_OnPermissionsResult", String.valueOf(true));
                } else {
                    UnityPlayer.UnitySendMessage("NativeManager", "N2U_OnPermissionsResult", String.valueOf(false));
                }
                break;
            }
            default: {
                UnityPlayer.UnitySendMessage("NativeManager", "N2U_OnPermissionsResult", String.valueOf(false));
                break;
            }
        }
    }

    //	설치형 크로스 프로모션 ftt revenge 설치 완료 확인;
    public void U2N_CheckFTTCrossPromotion() {

        // This file name and key must match what PackageReceiver writes.
        SharedPreferences crossPromotionPref =
                getSharedPreferences("MafiaRevenge", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edCrossPromotionPrefs = crossPromotionPref.edit();

        boolean bInstalled = false;
        // The flag is read, then cleared. It is false when never written, and PackageReceiver
        // sets it on each install event, so each event is reported once.
        boolean bComplete = crossPromotionPref.getBoolean("FTT_CROSS_PROMOTION_COMPLETE", false);
        edCrossPromotionPrefs.putBoolean("FTT_CROSS_PROMOTION_COMPLETE", false);
        // commit writes synchronously, so the flag is cleared on disk before Unity hears the
        // result.
        edCrossPromotionPrefs.commit();

        UnityPlayer.UnitySendMessage("NativeManager", "N2U_CheckFTTCrossPromotionResult", String.valueOf(bComplete));
        UnityPlayer.UnitySendMessage("NativeManager", "N2U_CheckFTTCrossPromotionResult", String.valueOf(bInstalled));
    }

    public void U2N_Vibrate_Time(long time) {

        // Needs the VIBRATE permission; without it, vibrate throws SecurityException.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Vibrate for milliseconds
        vibrator.vibrate(time);
    }
}
