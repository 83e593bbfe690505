// Stand-in for the lock-pattern library's pattern pad listener.
package group.pals.android.lib.ui.lockpattern.widget;

import java.util.List;

public interface d {
    /** A drawing started: its first dot was hit. */
    void a();

    /** The pattern was cleared: a touch ended with no dot. */
    void b();

    /** A drawing finished with this pattern (Integer dot indices, row * 3 + column). */
    void a(List pattern);
}
