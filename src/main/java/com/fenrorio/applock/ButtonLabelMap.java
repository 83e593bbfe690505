/*
 * Static two-entry lookup table, indexed from zero by step minus one.
 */
package com.fenrorio.applock;

/**
 * labelIndex[step - 1] is the confirm button's label: 1 Continue, 2 Confirm.
 */
final class ButtonLabelMap {
	static final int[] labelIndex = { 1, 2 };
}
