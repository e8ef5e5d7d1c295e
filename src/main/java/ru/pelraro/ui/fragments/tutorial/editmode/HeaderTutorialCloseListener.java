package ru.pelraro.ui.fragments.tutorial.editmode;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import ru.pelraro.ui.fragments.tutorial.MailsTutorialPresenter;

/**
 * Closes the mail list tutorial when its close control in the list header is tapped.
 */
public class HeaderTutorialCloseListener extends TouchListenerOnNonFocusableView {

    @Nullable
    private final MailsTutorialPresenter.View tutorialView;

    public HeaderTutorialCloseListener(Context context, @Nullable MailsTutorialPresenter.View tutorialView) {
        super(context);
        this.tutorialView = tutorialView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean tap = super.onTouch(v, event);
        if (tap && tutorialView != null) {
            tutorialView.hideListTutorial();
        }
        return tap || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
