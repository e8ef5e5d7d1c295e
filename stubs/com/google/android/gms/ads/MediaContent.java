// Stand-in for Google Mobile Ads class com.google.android.gms.ads.MediaContent, members the app calls only; it never has an ad.
package com.google.android.gms.ads;

public interface MediaContent {
}
