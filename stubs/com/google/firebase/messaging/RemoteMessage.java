// Stand-in for Firebase's push message: built from the push intent's extras. Keys starting with
// "gcm.notification." make up the notification part; "from" is the sender; the other keys that
// don't start with "google." or "gcm." are the data payload.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle extras;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        this.extras = extras != null ? extras : new Bundle();
        for (String key : this.extras.keySet()) {
            Object value = this.extras.get(key);
            if (!key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.") && value != null) {
                data.put(key, String.valueOf(value));
            }
        }
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return extras.containsKey("gcm.notification.title") || extras.containsKey("gcm.notification.body") ? new Notification(extras) : null;
    }

    public static class Notification {
        private final Bundle extras;

        Notification(Bundle extras) {
            this.extras = extras;
        }

        public String getBody() {
            return extras.getString("gcm.notification.body");
        }
    }
}
