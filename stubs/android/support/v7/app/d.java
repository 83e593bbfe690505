// Stand-in for the support library's base activity: the action bar comes from the framework theme.
package android.support.v7.app;

import android.app.Activity;

public class d extends Activity {

    /** The delegate; here the activity itself. */
    public d d() {
        return this;
    }

    /** This activity's framework action bar. */
    public a_2 b() {
        return new a_2(getActionBar());
    }
}
