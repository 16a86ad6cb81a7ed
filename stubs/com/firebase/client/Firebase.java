// Stand-in for the Firebase client and its hosted database: the database at a URL is the JSON file
// named after the URL's host, in the folder that the system property firebase.data names
// (stubs/data when unset). Listeners are called later on the main thread, as the real client does.
package com.firebase.client;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.File;

public class Firebase {
    private static Context context;
    private final String url;

    public Firebase(String url) {
        this.url = url;
    }

    public static void setAndroidContext(Context androidContext) {
        context = androidContext;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final File file = new File(System.getProperty("firebase.data", "stubs/data"), Uri.parse(url).getHost() + ".json");
        new Handler(context.getMainLooper()).post(() -> {
            DataSnapshot snapshot;
            try {
                snapshot = new DataSnapshot(DataSnapshot.MAPPER.readTree(file));
            } catch (Exception e) {
                listener.onCancelled(new FirebaseError(e.toString()));
                return;
            }
            listener.onDataChange(snapshot);
        });
        return listener;
    }
}
