/*
 * Hands out one shared foreground-app resolver, created lazily as a UsageStatsAppDetector and held
 * only through a soft reference. Subclasses implement resolveForegroundApp to report the package
 * currently in front.
 */
package com.fenrorio.applock;

import android.content.Context;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public abstract class ForegroundAppResolver {

	private static Reference instanceRef = new SoftReference(null);

	public static ForegroundAppResolver getInstance() {
		ForegroundAppResolver detector = (ForegroundAppResolver) instanceRef
				.get();
		// When the collector has cleared the soft reference, a fresh detector is built and cached,
		// so callers can receive different instances over time.
		if (detector == null) {
			detector = new UsageStatsAppDetector();
			instanceRef = new SoftReference(detector);
		}
		return detector;
	}

	/**
	 * Detects the package of the current foreground application.
	 * 
	 * @param context
	 *            context used for app detection
	 */
	public abstract String resolveForegroundApp(Context context);
}
