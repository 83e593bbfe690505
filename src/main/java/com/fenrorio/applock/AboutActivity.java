/*
 * About screen that shows the installed version name, wires the email button to EmailClickListener
 * and lets the toolbar home button close the screen.
 */
package com.fenrorio.applock;

import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        PackageInfo packageInfo;
        super.onCreate(bundle);
        setContentView(R.layout.about_app);
        getDelegate().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.newstand_color)));


        TextView textView = (TextView) findViewById(R.id.appVersion);
        try {
            // Flag 0 asks for no extra package data, since only versionName is read; if the lookup
            // throws, the text keeps whatever the layout set.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            textView.setText("App version "+packageInfo.versionName);
        } catch (Exception e) {
        }


        EmailClickListener clickListener = new EmailClickListener(this);
        findViewById(R.id.emailButton).setOnClickListener(clickListener);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home (up) just finishes the screen; the superclass call still runs and its return value
        // is passed on.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The up arrow and the title are set again on every resume, not only at creation.
        android.support.v7.app.ActionBar actionBar = getDelegate().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("About");
    }
}
