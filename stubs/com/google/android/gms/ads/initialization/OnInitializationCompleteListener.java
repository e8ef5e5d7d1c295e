// Stand-in for Google Mobile Ads class com.google.android.gms.ads.initialization.OnInitializationCompleteListener, members the app calls only; it never has an ad.
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(@NonNull InitializationStatus status);
}
