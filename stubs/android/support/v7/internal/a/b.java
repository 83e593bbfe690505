// Stand-in for the support library's action bar implementation: only the state its hide listener (c) uses.
package android.support.v7.internal.a;

import android.support.v7.internal.widget.ActionBarContainer;
import android.view.View;

final class b {

    /** Told when a deferred action mode is destroyed. */
    interface Callback {
        void a(Object mode);
    }

    boolean B; // whether r moves with the bar
    View r; // content moved with the bar
    ActionBarContainer n;
    View q; // hidden with the bar when y == 1
    int y;
    Callback c; // pending, with its action mode b_3
    Object b_3;
    View m; // asks for insets again after hiding

    /** Called once the hide animation has ended; this stand-in keeps no animation state to clear. */
    static void access$600(b owner) {
    }
}
