// Stand-in for the crash-report SDK's kit base: a unit that Fabric starts with the app's Context.
package a.a.a.a;

import android.content.Context;

public abstract class Kit {
    /** The app's Context, set on start. */
    public Context context;
    /** The Fabric that started this kit. */
    public Fabric fabric;

    /** Gives the kit its Context and Fabric, then starts it. */
    public final void start(Context context, Fabric fabric) {
        this.context = context;
        this.fabric = fabric;
        onStart();
    }

    protected abstract void onStart();
}
