// Stand-in for the support library's action bar implementation: only the state its hide listener (HideAnimationListener) uses.
package android.support.v7.internal.a;

import android.support.v7.internal.widget.ActionBarContainer;
import android.view.View;

final class WindowDecorActionBar {

    /** Told when a deferred action mode is destroyed. */
    interface ActionModeCallback {
        void onDestroyActionMode(Object mode);
    }

    boolean contentAnimationsEnabled; // whether contentView moves with the bar
    View contentView; // content moved with the bar
    ActionBarContainer containerView;
    View splitView; // hidden with the bar when contextDisplayMode == 1
    int contextDisplayMode;
    ActionModeCallback deferredModeDestroyCallback; // pending, with its action mode deferredDestroyActionMode
    Object deferredDestroyActionMode;
    View overlayLayout; // asks for insets again after hiding

    /** Called once the hide animation has ended; this stand-in keeps no animation state to clear. */
    static void clearCurrentAnimation(WindowDecorActionBar owner) {
    }
}
