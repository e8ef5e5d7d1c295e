// Stand-in for the maker's ad SDK class com.my.target.nativeads.views.PromoCardView, members the app calls only; it never has an ad.
package com.my.target.nativeads.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public interface PromoCardView {
    View getView();

    MediaAdView getMediaAdView();

    TextView getTitleTextView();

    TextView getDescriptionTextView();

    Button getCtaButtonView();
}
