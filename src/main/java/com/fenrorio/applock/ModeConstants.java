/*
 * Shared step constants; ConfirmClickListener compares stepMode with FIRST_STEP to pick its
 * branch.
 */
package com.fenrorio.applock;

/**
 * Steps of setting up a new pattern; 0 means unset.
 */
final class ModeConstants {
	static final int FIRST_STEP = 1, CONFIRM_STEP = 2, DEFAULT_MODE = FIRST_STEP;
}
