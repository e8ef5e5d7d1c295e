/*
 * Placeholder gallery page that shows only a centred progress spinner on a black window. It builds
 * its layout in code, keeps the system UI always shown, returns false for back presses and ignores
 * animation listeners.
 */
package ru.pelraro.ui.attachmentsgallery;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.utils.immerse.ImmerseEffect;

public class LoadingAttachFragment extends AbstractAttachFragment implements AttachAnimable {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ColorDrawable backgroundDrawable = new ColorDrawable(Color.BLACK);
        // Sets the background on the activity window's decor view, so the black background covers
        // the whole window, not just this fragment.
        requireActivity().getWindow().getDecorView().setBackgroundDrawable(backgroundDrawable);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built in code with no layout resource: a full-size RelativeLayout with one ProgressBar
        // centred by CENTER_IN_PARENT.
        RelativeLayout v = new RelativeLayout(getActivity(), null, 0);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        v.addView(new ProgressBar(getActivity()), layoutParams);
        return v;
    }

    @Override
    public ImmerseEffect getImmerseEffect() {
        // The bars stay visible while loading, unlike the image page, which hides them.
        return ImmerseEffect.createAlwaysShown();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false in every state.
        return false;
    }

    /**
     * No animation runs here, so the listener is neither stored nor called.
     */
    @Override
    public void setAnimationListener(AttachAnimationListener listener) {

    }
}
