// Stand-in for the ads SDK's ad size: full width, a fixed height in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

public final class d_2 {
    /** Banner: full width, 50dp high. */
    public static final d_2 g = new d_2(50);

    private final int heightDp;

    private d_2(int heightDp) {
        this.heightDp = heightDp;
    }

    /** Height in pixels. */
    public int a(Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                context.getResources().getDisplayMetrics()));
    }
}
