// Stand-in for the maker's ad SDK class com.my.target.nativeads.views.NativeAdChoicesView, members the app calls only; it never has an ad.
package com.my.target.nativeads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class NativeAdChoicesView extends FrameLayout {

    public NativeAdChoicesView(Context context) {
        this(context, null);
    }

    public NativeAdChoicesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
