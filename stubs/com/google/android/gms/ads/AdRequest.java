// Stand-in for Google Mobile Ads class com.google.android.gms.ads.AdRequest, members the app calls only; it never has an ad.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
