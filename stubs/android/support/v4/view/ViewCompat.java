// Stand-in for the support library's view helpers: hands each call to the framework View.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }

    /** Asks for the window insets again. */
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
