// Stand-in for the maker's ad SDK class com.my.target.ads.MyTargetView, members the app calls only; it never has an ad.
package com.my.target.ads;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyTargetView extends FrameLayout {

    private int slotId;
    @Nullable private MyTargetViewListener listener;

    public MyTargetView(Context context) {
        super(context);
    }

    public int getSlotId() { return slotId; }

    public void setSlotId(int slotId) { this.slotId = slotId; }

    @Nullable public MyTargetViewListener getListener() { return listener; }

    public void setListener(@Nullable MyTargetViewListener listener) { this.listener = listener; }

    public void setAdSize(@NonNull AdSize adSize) {
    }

    /** There is never an ad. */
    public void load() {
        if (listener != null) {
            listener.onNoAd("no ad", this);
        }
    }

    public static final class AdSize {
        public static final AdSize ADSIZE_320x50 = new AdSize();

        private AdSize() {
        }
    }

    public interface MyTargetViewListener {
        void onLoad(@NonNull MyTargetView view);

        void onNoAd(@NonNull String reason, @NonNull MyTargetView view);

        void onShow(@NonNull MyTargetView view);

        void onClick(@NonNull MyTargetView view);
    }
}
