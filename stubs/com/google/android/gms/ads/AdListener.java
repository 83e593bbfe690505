// Stand-in for the ads SDK's ad listener: the banner view's callbacks.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded here; the ads SDK's AdListener also has empty callbacks such as
 * onAdFailedToLoad.
 */
public abstract class AdListener {

    /** Called when an ad has loaded. */
    public void onAdLoaded() {
    }
}
