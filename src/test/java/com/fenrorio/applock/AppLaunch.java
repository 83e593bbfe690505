/*
 * Fakes three launcher apps and resolves this package's own launcher activity through the package
 * manager. It builds that activity with Robolectric, then prints the screen title and one line per
 * list row with name, package and lock state.
 */
package com.fenrorio.applock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: plays the phone (a few launcher apps), starts the launcher activity that the manifest
 * names and prints what the screen shows. Run on demand; a plain `mvn test` skips it.
 */
public class AppLaunch extends AppTest {
    @Test
    public void launch() throws Exception {
        install(app, "com.example.mail", "Mail");
        install(app, "com.example.notes", "Kid's Notes");
        install(app, "com.example.camera", "Camera");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The query is limited to this app's package and the first match is taken, so an empty
        // result throws here.
        ResolveInfo main = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app, main.activityInfo.name);
        // The class is loaded by name, so the test follows whatever activity resolves as the
        // launcher.
        Activity screen = Robolectric.buildActivity(
                Class.forName(main.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // waitFor idles the main looper until the list has an adapter, because reading rows
        // earlier would hit null.
        waitFor(() -> list.getAdapter() != null);
        System.out.println("Screen: " + screen.getTitle());
        // Footer views are subtracted so only app rows are built, each with no convert view.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.appName)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.appPackage)).getText() + " | "
                    + (((android.widget.CompoundButton) row.findViewById(R.id.switchButton)).isChecked()
                            ? "locked" : "unlocked"));
        }
    }
}
