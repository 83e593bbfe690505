// Stand-in for the crash-report SDK's entry point: starts kits and tracks the resumed activity; nothing is sent anywhere.
package a.a.a.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

public final class Fabric {
    private static final Logger LOGGER = new Logger();

    /** The resumed activity; cleared on pause. Null until the first resume. */
    public volatile WeakReference<Activity> currentActivity;
    /** Opens at the first resume, so that a kit can wait for a screen to ask on. */
    public final CountDownLatch resumed = new CountDownLatch(1);

    /** Creates the instance, follows the app's activities and starts each kit. */
    public static Fabric with(Context context, Kit... kits) {
        Fabric fabric = new Fabric();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        fabric.currentActivity = new WeakReference<>(activity);
                        fabric.resumed.countDown();
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        fabric.currentActivity.clear();
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle state) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
        for (Kit kit : kits)
            kit.start(context, fabric);
        return fabric;
    }

    /** The logger; works before any start. */
    public static Logger getLogger() {
        return LOGGER;
    }

    /** Writes to android.util.Log. */
    public static final class Logger {
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        public void e(String tag, String msg, Throwable throwable) {
            Log.e(tag, msg, throwable);
        }
    }
}
