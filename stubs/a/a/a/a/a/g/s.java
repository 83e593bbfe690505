// Stand-in for the crash-report SDK's settings callback.
package a.a.a.a.a.g;

public interface s {
    /** Works out an answer from the settings. */
    Object a(v data);
}
