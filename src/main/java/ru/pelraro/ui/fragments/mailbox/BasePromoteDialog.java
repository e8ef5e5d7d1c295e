package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.util.AccessibilityViewManager;
import ru.pelraro.util.ChangeAccessibilityActivity;

/**
 * Base of the promo dialogs shown over a screen: while one is shown, accessibility services see
 * only the dialog, not the screen under it.
 */
@AndroidEntryPoint
public abstract class BasePromoteDialog extends Hilt_BasePromoteDialog {

    @Inject
    AccessibilityViewManager accessibilityViewManager;

    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        if (accessibilityViewManager != null && activity instanceof ChangeAccessibilityActivity) {
            accessibilityViewManager.disableActivityAccessibility((ChangeAccessibilityActivity) activity);
        }
    }

    @Override
    public void onStop() {
        Activity activity = getActivity();
        if (accessibilityViewManager != null && activity instanceof ChangeAccessibilityActivity) {
            accessibilityViewManager.enableActivityAccessibility((ChangeAccessibilityActivity) activity);
        }
        super.onStop();
    }

    /**
     * Drops the references to the dialog's views once they are destroyed.
     */
    protected void clearViews() {
    }
}
