// Stand-in for Google Mobile Ads class com.google.android.gms.ads.AdValue, members the app calls only; it never has an ad.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public final class AdValue {
    public int getPrecisionType() { return 0; }

    @NonNull
    public String getCurrencyCode() { return ""; }

    public long getValueMicros() { return 0L; }
}
