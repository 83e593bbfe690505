/*
 * Broadcast receiver that starts TrackService on any broadcast it gets, but only once
 * APP_STARTING_FIRST_TIME is stored as false; a missing value counts as true and blocks the start.
 */
package com.fenrorio.applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!context.getSharedPreferences("APP_STARTING_FIRST_TIME", Context.MODE_PRIVATE).getBoolean("APP_STARTING_FIRST_TIME", true)) {
            context.startService(new Intent(context.getApplicationContext(), TrackService.class));
        }
    }
}
