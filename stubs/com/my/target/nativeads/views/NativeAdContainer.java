// Stand-in for the maker's ad SDK class com.my.target.nativeads.views.NativeAdContainer, members the app calls only; it never has an ad.
package com.my.target.nativeads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        this(context, null);
    }

    public NativeAdContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
