/*
 * Starts the event notification service each time this receiver gets a broadcast; the intent's
 * action is not checked.
 */
package com.elvibex.amiboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartFirebaseAtBoot extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startServiceIntent = new Intent(context, Event_Notification.class);
        context.startService(startServiceIntent);
    }
}
