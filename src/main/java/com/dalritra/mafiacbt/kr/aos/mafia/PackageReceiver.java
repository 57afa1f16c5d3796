/*
 * Records installs, replacements and changes of one specific package, using the package broadcasts
 * that MafiaActivity registers this receiver for in onCreate. All three actions set the
 * FTT_CROSS_PROMOTION_COMPLETE flag to true in the private "MafiaRevenge" preferences, and
 * MafiaActivity.U2N_CheckFTTCrossPromotion later reads the flag and resets it to false.
 */
package com.dalritra.mafiacbt.kr.aos.mafia;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The data is a package: URI, so the scheme-specific part is the bare package name.
            String strPackageName = intent.getData().getSchemeSpecificPart();
            String strAction = intent.getAction();

            // ftt revenge 설치 여부 체크
            if(strPackageName.matches("com.dalritra.mafiarevenge.aos")) {

                SharedPreferences crossPromotionPref =
                        context.getSharedPreferences("MafiaRevenge", Activity.MODE_PRIVATE);
                SharedPreferences.Editor edCrossPromotionPrefs = crossPromotionPref.edit();

                if(strAction.equals(Intent.ACTION_PACKAGE_ADDED)) {
                    edCrossPromotionPrefs.putBoolean("FTT_CROSS_PROMOTION_COMPLETE", true);
                    edCrossPromotionPrefs.commit();
                }

                else if(strAction.equals(Intent.ACTION_PACKAGE_REPLACED)) {
                    edCrossPromotionPrefs.putBoolean("FTT_CROSS_PROMOTION_COMPLETE", true);
                    edCrossPromotionPrefs.commit();
                }

                else if(strAction.equals(Intent.ACTION_PACKAGE_CHANGED)) {
                    edCrossPromotionPrefs.putBoolean("FTT_CROSS_PROMOTION_COMPLETE", true);
                    edCrossPromotionPrefs.commit();
                }
            }
        }
    }
