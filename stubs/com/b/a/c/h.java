// Stand-in for the crash-report SDK's core kit: crash and start markers, the send-report prompt; nothing is sent.
package com.b.a.c;

import a.a.a.a.Kit;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class h extends Kit {
    private static final String TAG = "CrashlyticsCore";

    /** Marks a start in progress; removed when the start has finished. */
    y initializationMarker;
    private volatile boolean reportWaiting;

    /**
     * On the worker, in order: l (is the last start's marker still there?),
     * initializationMarker.create() (this start's marker), s (a crash marker from the last
     * run?), then the crash handler and the report.
     */
    @Override
    protected void onStart() {
        a.a.a.a.a.f.FileStore files = new a.a.a.a.a.f.FileStore(this);
        initializationMarker = new y("initialization_marker", files);
        y crashMarker = new y("crash_marker", files);
        BackgroundWorker worker = new BackgroundWorker();
        Future unfinished = worker.submit(new l(this));
        worker.execute(initializationMarker::create);
        Future crashed = worker.submit(new s(crashMarker));
        worker.submit(() -> {
            if (Boolean.TRUE.equals(unfinished.get()))
                a.a.a.a.Fabric.getLogger().d(TAG, "The last start did not finish.");
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                crashMarker.create();
                if (previous != null)
                    previous.uncaughtException(thread, throwable);
            });
            reportWaiting = Boolean.TRUE.equals(crashed.get());
            if (hasReportWaiting()) {
                // The app's first screen is the one to ask on: wait a while for it to resume.
                fabric.resumed.await(10, TimeUnit.SECONDS);
                a.a.a.a.a.g.SettingsData settings = new a.a.a.a.a.g.SettingsData();
                boolean send = !(Boolean) new m(this).usingSettings(settings)
                        || (Boolean) new n(this).usingSettings(settings);
                a.a.a.a.Fabric.getLogger().d(TAG, send ? "Crash report from the last run: nothing is sent (stand-in)."
                        : "Crash report from the last run: not sent.");
                reportWaiting = false;
            }
            initializationMarker.getMarkerFile().delete();
            return null;
        });
    }

    /** Whether a crash report from the last run waits. */
    boolean hasReportWaiting() {
        return reportWaiting;
    }

    /** Asks on the activity's UI thread whether to send the report; waits for the answer. */
    boolean askToSendReport(Activity activity, a.a.a.a.a.g.SettingsData.Prompt texts) {
        CountDownLatch answered = new CountDownLatch(1);
        boolean[] send = new boolean[1];
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(texts.title)
                .setMessage(texts.message)
                .setCancelable(false)
                .setPositiveButton(texts.send, (dialog, which) -> {
                    send[0] = true;
                    answered.countDown();
                })
                .setNeutralButton(texts.alwaysSend, (dialog, which) -> {
                    new a.a.a.a.a.f.PreferenceStore(this).get().edit().putBoolean("always_send_reports_opt_in", true).apply();
                    send[0] = true;
                    answered.countDown();
                })
                .setNegativeButton(texts.dontSend, (dialog, which) -> answered.countDown())
                .show());
        try {
            answered.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return send[0];
    }
}
