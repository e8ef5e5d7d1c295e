// Stand-in for Google Mobile Ads class com.google.android.gms.ads.initialization.InitializationStatus, members the app calls only; it never has an ad.
package com.google.android.gms.ads.initialization;

import androidx.annotation.NonNull;

import java.util.Map;

public interface InitializationStatus {
    @NonNull
    Map<String, AdapterStatus> getAdapterStatusMap();
}
