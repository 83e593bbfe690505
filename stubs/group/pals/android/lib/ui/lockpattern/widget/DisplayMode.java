// Stand-in for the lock-pattern library's display mode of the pattern pad.
package group.pals.android.lib.ui.lockpattern.widget;

public enum DisplayMode {
    Correct, Wrong
}
