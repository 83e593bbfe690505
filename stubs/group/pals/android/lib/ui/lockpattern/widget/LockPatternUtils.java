// Stand-in for the lock-pattern library's pattern-to-string helper.
package group.pals.android.lib.ui.lockpattern.widget;

import java.util.List;

public final class LockPatternUtils {

    /** The dot indices as digits, e.g. [0, 4, 8] gives "048". */
    public static String patternToString(List pattern) {
        StringBuilder text = new StringBuilder();
        for (Object dot : pattern)
            text.append(dot);
        return text.toString();
    }
}
