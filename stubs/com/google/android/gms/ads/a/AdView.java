// Stand-in for the ads SDK's banner view: an empty frame of the banner's height; nothing is fetched or sent.
package com.google.android.gms.ads.a;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class AdView extends FrameLayout {
    private AdSize size;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /** Nothing is fetched, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Uses the first size. */
    public void setAdSizes(AdSize... sizes) {
        size = sizes[0];
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** "Loads" the request: shows the empty banner at the size's height and tells the listener. */
    public void loadAd(AdRequestBuilder request) {
        setMinimumHeight(size.getHeightInPixels(getContext()));
        // Called at once inside loadAd here; the ads SDK reports a load later, after a network
        // fetch.
        if (listener != null)
            listener.onAdLoaded();
    }
}
