// Stand-in for the crash-report SDK's preference store: a kit's own SharedPreferences.
package a.a.a.a.a.f;

import a.a.a.a.Kit;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    private final Kit kit;

    public PreferenceStore(Kit kit) {
        this.kit = kit;
    }

    /** The kit's SharedPreferences. */
    public SharedPreferences get() {
        return kit.context.getSharedPreferences(kit.getClass().getName(), Context.MODE_PRIVATE);
    }
}
