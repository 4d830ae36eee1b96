package com.calnobex.ipc.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.obvalio.commongroup.application.BaseApplication;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Only a fixed marker is logged, so the token itself does not reach the log.
        Log.d("MyFirebaseIIDService", "Refreshed token");

        sendToken(refreshedToken);

        // The stored value is replaced on every refresh, so readers of this preference always get
        // the latest token and never an older one.
        BaseApplication.Companion.getInstance().getSharedPreference().putString("share_str_push_token", refreshedToken);
    }

    private void sendToken(String token) {
        // Intentionally empty: the token is only kept in the shared preferences.
    }
}
