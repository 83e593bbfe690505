// Stand-in for the support library's DrawerLayout: a FrameLayout whose side panels (children with a
// horizontal layout_gravity) stay hidden until opened.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    /** Told when a drawer opens or closes. */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Drawers start GONE in this stub; the support library keeps them laid out off-screen
            // and slides them in.
            if (isDrawer(getChildAt(i)))
                getChildAt(i).setVisibility(GONE);
        }
    }

    /** A gravity's horizontal side in this layout's direction: LEFT or RIGHT for a drawer. */
    private int side(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        int side = side(((LayoutParams) child.getLayoutParams()).gravity);
        return side == Gravity.LEFT || side == Gravity.RIGHT;
    }

    /** Whether a drawer is open. */
    public boolean isDrawerOpen() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && child.getVisibility() == VISIBLE)
                return true;
        }
        return false;
    }

    /** Closes all open drawers; the flag is not used here. */
    public void closeDrawers(boolean peekingOnly) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                listener.onDrawerClosed(child);
            }
        }
    }

    /** The drawer view on the side of the given gravity, or null. */
    public View findDrawerWithGravity(int gravity) {
        int side = side(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && side(((LayoutParams) child.getLayoutParams()).gravity) == side)
                return child;
        }
        return null;
    }

    /** Opens a drawer view. */
    public void openDrawer(View drawerView) {
        drawerView.setVisibility(VISIBLE);
        // The listener hears of the open at once here, and a null listener throws; the support
        // library calls it only after the slide settles and works with no listener.
        listener.onDrawerOpened(drawerView);
    }

    /** Names a gravity as text. */
    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.START) == Gravity.START)
            return "START";
        if ((gravity & Gravity.END) == Gravity.END)
            return "END";
        if ((gravity & Gravity.LEFT) == Gravity.LEFT)
            return "LEFT";
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT)
            return "RIGHT";
        return Integer.toHexString(gravity);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }
}
