/*
 * Obtains a Firebase registration token and reports it to Manager as soon as an instance is
 * constructed. A token cached in app-private SharedPreferences is reported directly. When none is
 * cached, a background task polls Firebase until it returns a token, stores it, then reports it,
 * so later instances read the stored value.
 */
package quaritor.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.unity3d.player.UnityPlayer;

public class TokenGenerator {
    public final String Name = "GooglePlay";
    private static final String PROPERTY_REG_ID = "registration_id";

    public TokenGenerator(Context context) {
        String registrationId = getRegistrationId(context);
        // Both a missing key and a stored empty string lead to background registration.
        if (TextUtils.isEmpty(registrationId)) {
            registerInBackground(context);
        } else {
            Manager.onRegistered(Name, registrationId);
        }
    }

    private String getRegistrationId(final Context context) {
        final SharedPreferences prefs = getFCMPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (TextUtils.isEmpty(registrationId)) {
            registrationId = "";
        }
        return registrationId;
    }

    private SharedPreferences getFCMPreferences(final Context context) {
        // Preferences file is named after this class and private to the app.
        return context.getSharedPreferences(TokenGenerator.class.getName(), Context.MODE_PRIVATE);
    }

    private void registerInBackground(final Context context) {
        // AsyncTask.execute is called on the UI thread via runOnUiThread, as AsyncTask requires.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AsyncTask<Void, Void, Integer>() {
                    private long m_backoffTime = 2000L;

                    @Override
                    protected Integer doInBackground(final Void... params) {
                        try {
                            String msg;
                            // Poll until Firebase has a token available.
                            do {
                                FirebaseInstanceId fcm = FirebaseInstanceId.getInstance();
                                msg = fcm.getToken();
                            } while (msg == null);

                            // commit() writes synchronously, which happens off the UI thread here.
                            getFCMPreferences(context).edit().putString(PROPERTY_REG_ID, msg).commit();
                            Manager.onRegistered(Name, msg);
                            return 0;
                        } catch (SecurityException e) {
                            return 0;
                        }
                    }

                    @Override
                    protected void onPostExecute(final Integer retval) {
                    }
                }.execute();
            }
        });
    }
}
