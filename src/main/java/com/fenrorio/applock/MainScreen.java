/*
 * Main screen of the app lock: once usage access is granted on newer Android versions, it builds
 * the drawer menu, the ad banner and the list of apps from LockedAppStore, starts TrackService and
 * offers, once, a dialog of messaging and mail apps worth locking. onCreate and onActivityResult
 * gate the UI on hasUsageStatsPermission. initMainUi then either lists the stored apps directly
 * through loadAppList or, when the store is empty, starts InstalledAppsLoader. loadAppList fills
 * appNames and appPackages and sets firstResume, which onResume reads along with two preferences
 * to decide on the dialog.
 */
package com.fenrorio.applock;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennolix.data.LockedAppStore;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainScreen extends AppCompatActivity {
    DrawerLayout drawerLayout;
    private ListView listView;
    AppListAdapter2 adapter;
    private boolean listLoaded;
    /**
     * Becomes true once loadAppList has run, and onResume shows the recommended-apps dialog only
     * after that.
     */
    boolean firstResume;
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    PackageManager packageManager;
    Intent launcherIntent;
    /**
     * Cleared in loadAppList and set in onStop.
     */
    boolean wasStopped;
    private boolean showRecommendedApps = false;
    Handler handler;
    /**
     * Parallel lists: index i in appNames and in appPackages describes the same recommended app,
     * and both feed the dialog's AppListAdapter.
     */
    ArrayList appNames = new ArrayList();
    ArrayList appPackages = new ArrayList();
    private com.google.android.gms.ads.a.AdView adView;
    /**
     * The one request code onActivityResult reacts to; any other code is ignored.
     */
    final int requestCode = 2711;
    private TelephonyManager telephonyManager;
    /**
     * -1 means no drawer entry is waiting, and clearPendingItem resets it to that value.
     */
    int pendingItem;

    public MainScreen() {
        this.listLoaded = false;
        this.firstResume = false;
        this.wasStopped = false;
        this.handler = new MainHandler(this);
        this.pendingItem = -1;
    }

    // Opens the screen or link behind a navigation drawer entry.
    static void openMenuItem(MainScreen screen, int itemId) {
        // Static, so helper classes that hold only a MainScreen can run a menu action; an id with
        // no case does nothing, and invite friends only shows a toast.
        switch (itemId) {
            case R.id.about_app:
                screen.startActivity(new Intent(screen, AboutActivity.class));
                break;
            case R.id.change_password_id:
                screen.startActivity(new Intent(screen, ChangePasswordScreen.class));
                break;
            case R.id.invite_friends_id:
                Toast.makeText(screen, "INVITE FRIENDS", Toast.LENGTH_SHORT).show();
                break;
            case R.id.like_on_facebook:
                // Prefer the Facebook app; fall back to the web page.
                try {
                    // getPackageInfo throws when the Facebook app is not installed, which jumps to
                    // the browser fallback; a failure to start the app link lands there too.
                    screen.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    screen.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("fb://page/000000000000000")));
                } catch (Exception e) {
                    screen.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/examplepage")));
                }
                break;
            case R.id.rate_this_app_id:
                // The market URI carries this app's own package name; with no app to handle it,
                // ActivityNotFoundException becomes a toast instead of a crash.
                Uri uri = Uri.parse("market://details?id=" + screen.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    screen.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(screen, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.settings_id:
                screen.startActivity(new Intent(screen, SettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Resets pendingItem and returns the new value, -1, so callers can use it inline.
     */
    static int clearPendingItem(MainScreen screen) {
        screen.pendingItem = -1;
        return -1;
    }

    /**
     * Asks AppOpsManager about usage stats for this app's uid and package; only MODE_ALLOWED
     * counts, so a default or ignored mode reads as not granted.
     */
    private boolean hasUsageStatsPermission() {
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        int uid = android.os.Process.myUid();
        String packageName = getPackageName();
        return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName) == AppOpsManager.MODE_ALLOWED;
    }

    private void initMainUi() {

        getDelegate().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.newstand_color)));


        this.telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        this.packageManager = getPackageManager();
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        launcherIntent = new Intent(Intent.ACTION_MAIN, null);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // The toggle listens to drawer events; onPostCreate, onStart, onStop and
        // onConfigurationChanged later call syncState on it, each guarded for null because this
        // method may not have run yet.
        this.drawerToggle = new DrawerToggleListener(this, this, this.drawerLayout);
        this.drawerLayout.setDrawerListener(this.drawerToggle);
        ListView listView = (ListView) findViewById(R.id.list_slidermenu);
        // Names and ids are paired by position, so each id must be added in the same order as its
        // label: Settings, Like on Facebook, Rate App, About App.
        ArrayList menuItems = new ArrayList();
        ArrayList menuIds = new ArrayList();
        menuItems.add("Settings");
        menuIds.add(Integer.valueOf(R.id.settings_id));
        menuItems.add("Like on Facebook");
        menuItems.add("Rate App");
        menuItems.add("About App");
        menuIds.add(Integer.valueOf(R.id.like_on_facebook));
        menuIds.add(Integer.valueOf(R.id.rate_this_app_id));
        menuIds.add(Integer.valueOf(R.id.about_app));
        listView.setAdapter(new MenuAdapter(this, menuItems, menuIds));
        this.listView = (ListView) findViewById(R.id.listView);
        View view = new View(this);
        // An empty footer as tall as ad_header_height_dip pads the end of the list by that height.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.ad_header_height_dip)));
        this.listView.addFooterView(view);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bottomView);
        // The banner is created here but loaded only in loadAppList, after the app list is ready.
        this.adView = new com.google.android.gms.ads.a.AdView(this);
        this.adView.setAdUnitId("YOUR_AD_UNIT_ID");
        this.adView.setAdSizes(AdSize.SMART_BANNER);
        linearLayout.addView(this.adView);
        AppRater.maybeShowRatePrompt(this);
        // An empty stored list starts InstalledAppsLoader; otherwise the stored entries are shown
        // at once.
        if (LockedAppStore.getInstance(this).loadApps().length() == 0) {
            new InstalledAppsLoader(this).start();
        } else {
            this.loadAppList();
        }
    }
    /**
     * Usage access explanation dialog; it cannot be cancelled, so the user must leave through the
     * OK view, which UsageAccessDialogListener handles.
     */
    private void showPermissionDialog() {
        Dialog customDialog = new Dialog(this);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setTitle("");
        customDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customDialog.setContentView(R.layout.permission_dialog);
        TextView textView = (TextView) customDialog.findViewById(R.id.okButton);
        customDialog.setCancelable(false);
        textView.setOnClickListener(new UsageAccessDialogListener(this, customDialog));
        customDialog.show();
    }

    /**
     * Touches views, so it must run on the thread that owns them; it reads the stored apps again
     * rather than taking them from its caller.
     */
    final void loadAppList() {

        getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.adView.loadAd(new com.google.android.gms.ads.a.AdRequestBuilder().build());
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        JSONArray apps = LockedAppStore.getInstance(this).loadApps();
        // Collect messaging and mail apps to recommend for locking.
        for (int i = 0; i < apps.length(); i++) {
            // A bad entry, such as one with no appName, is skipped without stopping the loop.
            try {
                JSONObject app = apps.getJSONObject(i);
                String appPackage = app.getString("appPackage");
                String appName = app.getString("appName");
                // The substring tests are case-sensitive: a package containing facebook, mail or
                // whatsapp, or a name containing mail, angout, messenger, Messenger or essag,
                // qualifies. For example, an app named Messages matches essag, while one named
                // MAIL with package com.x.box matches nothing.
                if (appPackage.contains("facebook") || appPackage.contains("mail") || appName.contains("mail") || appName.contains("angout") || appName.contains("messenger") || appName.contains("Messenger") || appName.contains("essag") || appPackage.contains("whatsapp")) {
                    this.appNames.add(appName);
                    this.appPackages.add(appPackage);
                }
            } catch (Exception e) {
            }
        }
        startService(new Intent(getApplicationContext(), TrackService.class));
        // The adapter gets the full stored array, not just the recommended subset.
        this.adapter = new AppListAdapter2(this, apps);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new AppListScrollListener(this));
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.listViewContainer).setVisibility(View.VISIBLE);
        this.listLoaded = true;
        if (this.listLoaded) {
            this.adapter.notifyDataSetChanged();
        }
        // Enables the recommended-apps dialog on the next onResume and marks the screen as not
        // stopped.
        this.firstResume = true;
        this.wasStopped = false;
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        // Only requestCode is handled, and only above API 21: a granted permission builds the UI,
        // while a refused one shows the dialog again, so the user keeps coming back until access
        // is given.
        switch (request) {
            case requestCode:
                if (Build.VERSION.SDK_INT > 21) {
                    if (hasUsageStatsPermission()) {
                        initMainUi();
                    } else {
                        showPermissionDialog();
                    }
                }
            default:
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Unless a custom up indicator is set, the theme's indicator is fetched again, because a
        // configuration change can change resources; the toggle's state is then synced.
        if (this.drawerToggle != null) {
            if (!this.drawerToggle.hasCustomUpIndicator) {
                this.drawerToggle.homeAsUpIndicator = this.drawerToggle.getThemeUpIndicator();
            }
            this.drawerToggle.syncState();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmentlayout);
        // Above API 21 the main UI waits for usage access; older versions build it immediately.
        if (Build.VERSION.SDK_INT > 21) {
            if (hasUsageStatsPermission()) {
                initMainUi();
            } else {
                showPermissionDialog();
            }
        } else {
            initMainUi();
        }
    }

    @Override
    @TargetApi(14)
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes an open drawer or opens the start-side one; a missing start drawer
            // throws IllegalArgumentException naming the gravity.
            if (this.drawerLayout.isDrawerOpen()) {
                this.drawerLayout.closeDrawers(false);
            } else {
                View drawerView = this.drawerLayout.findDrawerWithGravity(Gravity.START);
                if (drawerView != null) {
                    this.drawerLayout.openDrawer(drawerView);
                } else {
                    throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (this.drawerToggle != null) {
            this.drawerToggle.syncState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recommended flag defaults to false and the first-time flag to true, so on a fresh
        // install no dialog is shown until APP_STARTING_FIRST_TIME is stored as false.
        SharedPreferences sharedPreferences = getSharedPreferences("PREFERENCE_SHOW_RECOMMENDED_APP_LOCK", MODE_PRIVATE);
        this.showRecommendedApps = sharedPreferences.getBoolean("PREFERENCE_SHOW_RECOMMENDED_APP_LOCK", false);
        boolean firstStart = getSharedPreferences("APP_STARTING_FIRST_TIME", MODE_PRIVATE).getBoolean("APP_STARTING_FIRST_TIME", true);
        // Show the recommended apps dialog once, after the first start.
        if (!firstStart && !this.showRecommendedApps && this.firstResume) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            dialog.setTitle("");
            AppListAdapter appListAdapter = new AppListAdapter(this, this.appNames, this.appPackages);
            dialog.setContentView(R.layout.dialog_preferredapps);
            ((ListView) dialog.findViewById(R.id.recommendedListView)).setAdapter(appListAdapter);
            dialog.show();
            // The cancel listener is attached after show, and the recommended flag is saved as
            // true right away, so the dialog appears once whether or not it is cancelled.
            dialog.setOnCancelListener(new DialogCancelListener(this));
            getSharedPreferences("PREFERENCE_SHOW_RECOMMENDED_APP_LOCK", MODE_PRIVATE).edit().putBoolean("PREFERENCE_SHOW_RECOMMENDED_APP_LOCK", true).commit();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (this.drawerToggle != null) {
            this.drawerToggle.syncState();
        }

    }

    @Override
    protected void onStop() {
        // Above API 21, wasStopped is set only while usage access is granted; older versions
        // always set it.
        if (Build.VERSION.SDK_INT > 21) {
            if (hasUsageStatsPermission()) {
                this.wasStopped = true;
            }
        } else {
            this.wasStopped = true;
        }
        if (this.drawerToggle != null) {
            this.drawerToggle.syncState();
        }
        super.onStop();
    }
}
