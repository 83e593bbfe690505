// Stand-in for the crash-report SDK's kit base: a unit that f starts with the app's Context.
package a.a.a.a;

import android.content.Context;

public abstract class Kit {
    /** The app's Context, set on start. */
    public Context context;
    /** The f that started this kit. */
    public f m;

    /** Gives the kit its Context and f, then starts it. */
    public final void start(Context context, f fabric) {
        this.context = context;
        m = fabric;
        onStart();
    }

    protected abstract void onStart();
}
