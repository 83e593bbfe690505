// Stand-in for the support library's drawer toggle: shows an up indicator on the framework action bar.
package android.support.v7.app;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    /** The up indicator shown. */
    public Drawable homeAsUpIndicator;
    /** True when homeAsUpIndicator is a custom indicator rather than the theme's. */
    public boolean hasCustomUpIndicator;

    /**
     * drawerLayout is ignored in this stub; the support library keeps it so that a tap on home
     * opens or closes the drawer.
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        homeAsUpIndicator = getThemeUpIndicator();
    }

    /** Puts the indicator on the action bar. */
    public void syncState() {
        activity.getActionBar().setHomeAsUpIndicator(homeAsUpIndicator);
    }

    /** Reads the theme's up indicator. */
    public Drawable getThemeUpIndicator() {
        TypedArray a = activity.getActionBar().getThemedContext()
                .obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
        Drawable up = a.getDrawable(0);
        a.recycle();
        return up;
    }

    /** Drawer opened; the indicator does not change with the drawer state. */
    @Override
    public void onDrawerOpened(View drawerView) {
    }

    /** Drawer closed. */
    @Override
    public void onDrawerClosed(View drawerView) {
    }
}
