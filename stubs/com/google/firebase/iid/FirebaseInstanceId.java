// Stand-in for Firebase's instance ID, whose server can't be had here. The token is a random id
// made on the device once and kept in its preferences. As Firebase's does, getToken returns null
// while no token exists yet and starts making one; a later call returns it.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private final SharedPreferences prefs =
            ActivityThread.currentApplication().getSharedPreferences("FirebaseInstanceId", Context.MODE_PRIVATE);

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    public String getToken() {
        synchronized (FirebaseInstanceId.class) {
            String token = prefs.getString("token", null);
            if (token == null) {
                prefs.edit().putString("token", UUID.randomUUID().toString()).commit();
            }
            return token;
        }
    }
}
