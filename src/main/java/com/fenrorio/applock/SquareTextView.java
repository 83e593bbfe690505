/*
 * TextView sized from the screen rather than its parent: a square whose side is one fifth of the
 * display width. Its context must be an Activity, because the display is reached through that
 * activity's window manager.
 */
package com.fenrorio.applock;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

public class SquareTextView extends TextView {
	/**
	 * Kept so that onMeasure can cast it to Activity; any other context type fails with
	 * ClassCastException during measuring.
	 */
	private Context activityContext;
	public SquareTextView(Context context) {
	    super(context);
	    activityContext=context;
	}

	public SquareTextView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    activityContext=context;
	}

	public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    activityContext=context;
	}

	public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
	    super(context, attrs, defStyleAttr, defStyleRes);
	    activityContext=context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	    DisplayMetrics mDisplayMetrics = new DisplayMetrics();
	    Activity currentActivityActivity=(Activity)activityContext;
	    currentActivityActivity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
	    int realheight=mDisplayMetrics.heightPixels;
	    int realwidth=mDisplayMetrics.widthPixels;
	    // The side uses integer division of the display width; for example, a 1080-pixel-wide
	    // display gives 216 by 216.
	    setMeasuredDimension(realwidth/5, realwidth/5);
	}
}
