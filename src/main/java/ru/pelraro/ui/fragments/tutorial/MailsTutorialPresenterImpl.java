package ru.pelraro.ui.fragments.tutorial;

import android.os.Bundle;

import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorialProvider;

/**
 * Edit-mode tutorial takes priority; the quick-actions tutorial is tried only if no edit-mode
 * tutorial was shown or resumed.
 */
public class MailsTutorialPresenterImpl implements MailsTutorialPresenter {
    final private View view;
    private boolean wasShown = false;
    private EditModeTutorialProvider editModeProvider;
    private QuickActionsTutorialProvider quickActionsProvider;
    private final TutorialManager tutorialManager;

    public MailsTutorialPresenterImpl(View view, EditModeTutorialProvider editModeProvider, QuickActionsTutorialProvider quickActionsProvider,
                                      TutorialManager tutorialManager) {
        this.view = view;
        this.editModeProvider = editModeProvider;
        this.quickActionsProvider = quickActionsProvider;
        this.tutorialManager = tutorialManager;
    }

    private void checkEditModeTutorial() {
        // The view reports false while its tutorial is up and true once it was hidden
        // (MailsListTutorialDelegate), so with tutorials enabled and false an existing tutorial is
        // only resumed. Otherwise the full show path runs and marks edit mode as shown.
        if (!tutorialManager.isTutorialDisabled() && !view.isTutorialShowing()) {
            // editModeProvider may be null if created before it was set or
            // after onDestroy.
            if ((editModeProvider != null && editModeProvider.isEditModeTutorialAvailable()) || tutorialManager.isEditModeShown()) {
                wasShown = true;
                view.resumeEditModeTutorial(tutorialManager.getEditModeTutorialType());
            }
        } else {
            wasShown = true;
            view.showEditModeTutorial(tutorialManager.getEditModeTutorialType());
            tutorialManager.markEditModeShown();
        }
    }

    private void showQuickActionsTutorialIfNeeded() {
        if (tutorialManager.isQuickActionsEnabled()) {
            view.showQuickActionsTutorial(tutorialManager.getTutorialDesignType());
        }
    }

    @Override
    public void showTutorialIfNeeded() {
        checkEditModeTutorial();
        if (!wasShown) {
            showQuickActionsTutorialIfNeeded();
        }
    }

    @Override
    public void dispatchTutorialAction() {
        switch (tutorialManager.getEditModeTutorialType()) {
            case SLIDE: {
                view.notifyEditModeTutorialReady();
                break;
            }
            case LIST: {
                view.hideListTutorial();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Reset so a later showTutorialIfNeeded may offer the quick-actions tutorial again.
        wasShown = false;
        editModeProvider = null;
    }

    @Override
    public void onSaveState(Bundle outState) {
        // Re-enables the overlay for the recreated screen, since showing it cleared the flag.
        if (quickActionsProvider.isQuickActionsTutorialShown()) {
            tutorialManager.setQuickActionsEnabled(true);
        }
    }
}
