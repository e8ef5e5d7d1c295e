// Stand-in for Google Mobile Ads class com.google.android.gms.ads.nativead.MediaView, members the app calls only; it never has an ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {

    @Nullable private MediaContent mediaContent;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(@Nullable MediaContent mediaContent) { this.mediaContent = mediaContent; }

    @Nullable public MediaContent getMediaContent() { return mediaContent; }
}
