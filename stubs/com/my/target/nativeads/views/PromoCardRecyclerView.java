// Stand-in for the maker's ad SDK class com.my.target.nativeads.views.PromoCardRecyclerView, members the app calls only; it never has an ad.
package com.my.target.nativeads.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PromoCardRecyclerView extends RecyclerView {

    public PromoCardRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle, float sideSlidesMargins, int visibleCards) {
        super(context, attrs, defStyle);
    }

    /** Makes the views of the cards; the stand-in never shows any card. */
    public abstract static class PromoCardAdapter {
        public abstract PromoCardView getPromoCardView();
    }
}
