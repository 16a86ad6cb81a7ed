// Stand-in for the Firebase client and its hosted database: the database at a URL is the JSON file
// named after the URL's host, in the folder that the system property firebase.data names
// (stubs/data when unset). Listeners are called later on the main thread, as the real client does,
// once each: the file is not watched for changes.
package com.firebase.client;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Firebase {
    private static Context context;
    /** Listeners registered and not yet removed, as the client holds them. */
    private static final Set<ValueEventListener> listening = new HashSet<>();
    private final String url;

    public Firebase(String url) {
        this.url = url;
    }

    public static void setAndroidContext(Context androidContext) {
        context = androidContext;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        read(listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        read(listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener);
    }

    /** Registers the listener and reads the database for it, unless it is removed first. */
    private void read(final ValueEventListener listener, final boolean once) {
        listening.add(listener);
        // The URL's path is ignored, so the root is read; the real client reads the node at the
        // path.
        final File file = new File(System.getProperty("firebase.data", "stubs/data"), Uri.parse(url).getHost() + ".json");
        new Handler(context.getMainLooper()).post(() -> {
            if (once ? !listening.remove(listener) : !listening.contains(listener)) {
                return;
            }
            DataSnapshot snapshot;
            try {
                snapshot = new DataSnapshot(DataSnapshot.MAPPER.readTree(file));
            } catch (Exception e) {
                listener.onCancelled(new FirebaseError(e.toString()));
                return;
            }
            listener.onDataChange(snapshot);
        });
    }
}
