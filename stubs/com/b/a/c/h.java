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
    y u;
    private volatile boolean reportWaiting;

    /**
     * On the worker, in order: l (is the last start's marker still there?), u.a() (this start's
     * marker), s (a crash marker from the last run?), then the crash handler and the report.
     */
    @Override
    protected void onStart() {
        a.a.a.a.a.f.a_2 files = new a.a.a.a.a.f.a_2(this);
        u = new y("initialization_marker", files);
        y crashMarker = new y("crash_marker", files);
        v worker = new v();
        Future unfinished = worker.b(new l(this));
        worker.a(u::a);
        Future crashed = worker.b(new s(crashMarker));
        worker.b(() -> {
            if (Boolean.TRUE.equals(unfinished.get()))
                a.a.a.a.f.a().a(TAG, "The last start did not finish.");
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                crashMarker.a();
                if (previous != null)
                    previous.uncaughtException(thread, throwable);
            });
            reportWaiting = Boolean.TRUE.equals(crashed.get());
            if (h()) {
                // The app's first screen is the one to ask on: wait a while for it to resume.
                m.resumed.await(10, TimeUnit.SECONDS);
                a.a.a.a.a.g.v settings = new a.a.a.a.a.g.v();
                boolean send = !(Boolean) new m(this).a(settings) || (Boolean) new n(this).a(settings);
                a.a.a.a.f.a().a(TAG, send ? "Crash report from the last run: nothing is sent (stand-in)."
                        : "Crash report from the last run: not sent.");
                reportWaiting = false;
            }
            u.b().delete();
            return null;
        });
    }

    /** Whether a crash report from the last run waits. */
    boolean h() {
        return reportWaiting;
    }

    /** Asks on the activity's UI thread whether to send the report; waits for the answer. */
    boolean a(Activity activity, a.a.a.a.a.g.v.Prompt texts) {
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
                    new a.a.a.a.a.f.d(this).a().edit().putBoolean("always_send_reports_opt_in", true).apply();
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
