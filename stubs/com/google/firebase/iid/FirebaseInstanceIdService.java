// Stand-in for Firebase's instance-ID service base class, which no registry here serves. Firebase
// calls onTokenRefresh when the token changes; here the caller does.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
