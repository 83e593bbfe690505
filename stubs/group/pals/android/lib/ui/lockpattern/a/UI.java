// Stand-in for the lock-pattern library's window-size helper.
package group.pals.android.lib.ui.lockpattern.a;

import android.view.ViewGroup;
import android.view.Window;

public final class UI {

    /** Lets the window fill the screen. */
    public static void adjustDialogSize(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
