package group.pals.android.lib.ui.lockpattern.util;

/**
 * Transform string.
 */
public interface StringTransformer {
    /**
     * Transforms a string and returns the result.
     */
    String transform(String s);
}
