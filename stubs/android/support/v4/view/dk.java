// Stand-in for the support library's view animation listener: b(View) is called when an animation ends.
package android.support.v4.view;

import android.view.View;

public abstract class dk {
    public abstract void b(View view);
}
