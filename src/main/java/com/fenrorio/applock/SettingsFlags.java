/*
 * Holds one global on/off flag, false until code sets it.
 */
package com.fenrorio.applock;

public final class SettingsFlags {

	public static boolean enabled = false;
}
