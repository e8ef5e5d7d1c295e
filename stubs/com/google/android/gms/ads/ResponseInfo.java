// Stand-in for Google Mobile Ads class com.google.android.gms.ads.ResponseInfo, members the app calls only; it never has an ad.
package com.google.android.gms.ads;

public final class ResponseInfo {
}
