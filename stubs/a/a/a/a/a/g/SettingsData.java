// Stand-in for the crash-report SDK's settings data: built locally, no settings server.
package a.a.a.a.a.g;

public final class SettingsData {
    /** The texts of the send-report prompt. */
    public final Prompt prompt = new Prompt();
    /** Crash-report behaviour. */
    public final Behavior behavior = new Behavior();

    public static final class Prompt {
        public final String title = "Send Crash Report?";
        public final String message = "Looks like the app crashed last time. Send a crash report?";
        public final String send = "Send";
        public final String alwaysSend = "Always Send";
        public final String dontSend = "Don't Send";
    }

    public static final class Behavior {
        /** Whether to ask before sending a report. */
        public final boolean promptEnabled = true;
    }
}
