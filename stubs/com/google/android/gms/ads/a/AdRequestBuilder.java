// Stand-in for the ads SDK's ad request builder: nothing is fetched, so a request carries nothing.
package com.google.android.gms.ads.a;

public final class AdRequestBuilder {

    /** Builds the request; the builder itself serves as it. */
    public AdRequestBuilder build() {
        return this;
    }
}
