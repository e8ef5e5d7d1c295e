// Stand-in for the maker's ad SDK class com.my.target.nativeads.views.MediaAdView, members the app calls only; it never has an ad.
package com.my.target.nativeads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class MediaAdView extends FrameLayout {

    private final ImageView imageView;

    public MediaAdView(Context context) {
        this(context, null);
    }

    public MediaAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView);
    }

    public ImageView getImageView() { return imageView; }

    public float getMediaAspectRatio() { return 0f; }
}
