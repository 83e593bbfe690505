/*
 * LinearLayout that reports itself as a square whose side is 30 percent of its measured width.
 */
package com.fenrorio.applock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {

	public SquareLinearLayout(Context context) {
	    super(context);
	}

	public SquareLinearLayout(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	public SquareLinearLayout(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}

	public SquareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
	    super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	    // Multiplying before dividing keeps integer precision; a width of 1000 gives 300 by 300,
	    // and 1005 gives 3015 / 10 = 301.
	    setMeasuredDimension(getMeasuredWidth() * 3 / 10, getMeasuredWidth() * 3 / 10);
	}
}
