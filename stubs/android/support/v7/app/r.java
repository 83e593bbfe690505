// Stand-in for the support library's drawer toggle: shows an up indicator on the framework action bar.
package android.support.v7.app;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class r implements DrawerLayout.Listener {
    private final Activity activity;
    /** The up indicator shown. */
    public Drawable b;
    /** True when b is a custom indicator rather than the theme's. */
    public boolean d;

    public r(Activity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        b = b();
    }

    /** Puts the indicator on the action bar. */
    public void a() {
        activity.getActionBar().setHomeAsUpIndicator(b);
    }

    /** Reads the theme's up indicator. */
    public Drawable b() {
        TypedArray a = activity.getActionBar().getThemedContext()
                .obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
        Drawable up = a.getDrawable(0);
        a.recycle();
        return up;
    }

    /** Drawer opened; the indicator does not change with the drawer state. */
    @Override
    public void a(View drawerView) {
    }

    /** Drawer closed. */
    @Override
    public void b(View drawerView) {
    }
}
