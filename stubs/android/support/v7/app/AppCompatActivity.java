// Stand-in for the support library's base activity: the action bar comes from the framework theme.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /** The delegate; here the activity itself. */
    public AppCompatActivity getDelegate() {
        return this;
    }

    /** This activity's framework action bar. */
    public ActionBar getSupportActionBar() {
        // A new wrapper on each call, never null even without a framework bar; the support library
        // gives null when there is no action bar.
        return new ActionBar(getActionBar());
    }
}
