/*
 * Takes the foreground app to be the package with the latest last-used time in the past 30 seconds
 * of usage stats, ignoring com.android.systemui. It returns null when no stats are found or the
 * query throws SecurityException.
 */
package com.fenrorio.applock;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public final class UsageStatsAppDetector extends ForegroundAppResolver {

	@Override
	public final String resolveForegroundApp(Context _ctx) {
		String _foregroundApp = null;

		try {
			UsageStatsManager usage = (UsageStatsManager) _ctx
					.getSystemService(Context.USAGE_STATS_SERVICE);

			long _currentTimeMillis = System.currentTimeMillis();
			// Queries the daily interval over a 30,000 ms window ending now.
			List<UsageStats> _stats = usage.queryUsageStats(
					UsageStatsManager.INTERVAL_DAILY,
					_currentTimeMillis - 30000L,
					_currentTimeMillis);

			SortedMap<Long, UsageStats> _runningTasks = _stats != null ? new TreeMap<Long, UsageStats>()
					: null;

			if (_stats != null) {
				for (UsageStats model : _stats) {
					String _packageName = model.getPackageName();
					// Keyed by last-used time, so of two packages with the same time the later one
					// in the list wins. lastKey then gives the most recent use.
					if (!"com.android.systemui"
							.equals(_packageName))
						_runningTasks.put(model.getLastTimeUsed(), model);
				}
			}

			UsageStats model = _runningTasks == null
					|| _runningTasks.isEmpty() ? null : _runningTasks
					.get(_runningTasks.lastKey());
			_foregroundApp = model != null ? model.getPackageName()
					: null;

		} catch (SecurityException ex) {
			ex.printStackTrace();
		}

		return _foregroundApp;
	}
}
