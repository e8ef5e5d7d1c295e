// Stand-in for Google Mobile Ads class com.google.android.gms.ads.initialization.AdapterStatus, members the app calls only; it never has an ad.
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

public interface AdapterStatus {
    @NonNull
    State getInitializationState();

    @NonNull
    String getDescription();

    enum State {
        NOT_READY,
        READY
    }
}
