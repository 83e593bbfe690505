/*
 * Declares a final unchecked exception type with no members of its own.
 */
package group.pals.android.lib.ui.lockpattern.util;

/**
 * Extends RuntimeException, so callers need no throws clause.
 */
public final class LockPatternException extends RuntimeException {
}
