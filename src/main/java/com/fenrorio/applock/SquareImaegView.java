/*
 * ImageView that is always a square whose side equals its measured width.
 */
package com.fenrorio.applock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImaegView extends ImageView {
	public SquareImaegView(Context context) {
	    super(context);
	}

	public SquareImaegView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	public SquareImaegView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}

	public SquareImaegView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
	    super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // The width spec is passed for both axes, so the height is measured under the same
	    // constraint as the width before both are forced equal.
	    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	    setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
