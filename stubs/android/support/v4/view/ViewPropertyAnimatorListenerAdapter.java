// Stand-in for the support library's view animation listener: onAnimationEnd(View) is called when an animation ends.
package android.support.v4.view;

import android.view.View;

/**
 * Abstract, with only onAnimationEnd, in this stub; the support library's adapter implements all
 * its callbacks as empty methods.
 */
public abstract class ViewPropertyAnimatorListenerAdapter {
    public abstract void onAnimationEnd(View view);
}
