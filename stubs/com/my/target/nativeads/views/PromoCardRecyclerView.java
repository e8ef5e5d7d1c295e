// Stand-in for the maker's ad SDK class com.my.target.nativeads.views.PromoCardRecyclerView, members the app calls only; it never has an ad.
package com.my.target.nativeads.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.my.target.nativeads.banners.NativePromoCard;

import java.util.ArrayList;
import java.util.List;

public class PromoCardRecyclerView extends RecyclerView {

    public PromoCardRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle, float sideSlidesMargins, int visibleCards) {
        super(context, attrs, defStyle);
    }

    /** Makes the views of the cards; the stand-in never shows any card. */
    @Nullable private PromoCardAdapter promoCardAdapter;

    public void setPromoCardAdapter(@Nullable PromoCardAdapter adapter) {
        promoCardAdapter = adapter;
    }

    // No card is ever laid out, so none is visible.
    public int[] getVisibleCardNumbers() {
        return new int[0];
    }

    public abstract static class PromoCardAdapter {
        private final List<NativePromoCard> cards = new ArrayList<>();

        public abstract PromoCardView getPromoCardView();

        public void setCards(List<NativePromoCard> cards) {
            this.cards.clear();
            this.cards.addAll(cards);
        }
    }
}
