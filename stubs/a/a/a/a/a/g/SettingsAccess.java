// Stand-in for the crash-report SDK's settings callback.
package a.a.a.a.a.g;

public interface SettingsAccess {
    /** Works out an answer from the settings. */
    Object usingSettings(SettingsData data);
}
