/*
 * Broadcast receiver that keeps LockedAppStore in step with installs and full removals: a new
 * package is added to the store, while a removed one stays in the stored JSON list but is flagged
 * as not installed.
 */
package com.fenrorio.applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolix.data.LockedAppStore;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppsListener extends BroadcastReceiver {
    private String packageName;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) {
            // The data string has the form package:<name>, so the part after the colon is the
            // package name; for example, package:com.example.mail gives com.example.mail.
            this.packageName = intent.getDataString().split(":")[1].trim();
            LockedAppStore.getInstance(context).addApp(this.packageName, context.getApplicationContext());
        } else if (intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_FULLY_REMOVED)) {
            this.packageName = intent.getDataString().split(":")[1].trim();
            LockedAppStore instance = LockedAppStore.getInstance(context);
            JSONArray apps = instance.loadApps();
            try {
                // Mark the removed package as no longer installed.
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = apps.getJSONObject(i);
                    // The match ignores case, and only the first matching entry is changed; with
                    // no match the unchanged list is still saved, while any JSON error skips the
                    // save.
                    if (app.getString("appPackage").equalsIgnoreCase(this.packageName)) {
                        app.put("appInstalled", false);
                        break;
                    }
                }
                instance.saveApps(apps);
            } catch (Exception e) {
            }
        }
    }
}
