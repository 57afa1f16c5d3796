/*
 * Receives Firebase token refresh callbacks, logs the new token under the "Unity" tag, and
 * forwards non-null tokens to Manager under the "GooglePlay" name.
 */
package quaritor.notification;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {
    public final String Name = "GooglePlay";

    @Override
    public void onTokenRefresh() 
	{
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("Unity", "onTokenRefresh");
        Log.d("Unity", String.valueOf(refreshedToken));
        // Null tokens are logged but not reported.
        if (refreshedToken!=null)
		{
            Manager.onRegistered( Name, refreshedToken );
		}
    }
}
