// Stand-in for the ads SDK's banner view: an empty frame of the banner's height; nothing is fetched or sent.
package com.google.android.gms.ads.a;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d_2;

public class d extends FrameLayout {
    private d_2 size;
    private a_2 listener;

    public d(Context context) {
        super(context);
    }

    /** Nothing is fetched, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Uses the first size. */
    public void setAdSizes(d_2... sizes) {
        size = sizes[0];
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** "Loads" the request: shows the empty banner at the size's height and tells the listener. */
    public void a(c request) {
        setMinimumHeight(size.a(getContext()));
        if (listener != null)
            listener.a();
    }
}
