// Stand-in for Google Mobile Ads class com.google.android.gms.ads.OnPaidEventListener, members the app calls only; it never has an ad.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public interface OnPaidEventListener {
    void onPaidEvent(@NonNull AdValue adValue);
}
