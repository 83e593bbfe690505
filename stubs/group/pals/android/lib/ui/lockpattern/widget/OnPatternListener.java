// Stand-in for the lock-pattern library's pattern pad listener.
package group.pals.android.lib.ui.lockpattern.widget;

import java.util.List;

public interface OnPatternListener {
    /** A drawing started: its first dot was hit. */
    void onPatternStart();

    /** The pattern was cleared: a touch ended with no dot. */
    void onPatternCleared();

    /** A drawing finished with this pattern (Integer dot indices, row * 3 + column). */
    void onPatternDetected(List pattern);
}
