/*
 * Contract between the tutorial presenter and the mail list. The presenter decides when to show,
 * advance or save tutorials, and View lets it show, resume, refresh or hide the edit-mode list and
 * slide tutorials, the pulsing circle and the quick actions swipe hint.
 */
package ru.pelraro.ui.fragments.tutorial;

import android.os.Bundle;

public interface MailsTutorialPresenter {
    void showTutorialIfNeeded();
    void dispatchTutorialAction();
    void onDestroy();
    void onSaveState(Bundle outState);

    interface View {
        void showEditModeTutorial(TutorialManager.EditModeTutorialType type);
        void resumeEditModeTutorial(TutorialManager.EditModeTutorialType type);
        void hideListTutorial();
        boolean isTutorialShowing();
        void refreshListTutorial();
        void restartQuickActionsTutorial();
        void showQuickActionsTutorial(TutorialDesignType designType);
        void hideQuickActionsTutorial();
        void notifyEditModeTutorialReady();

        void hidePulsarTutorial(boolean sendAnalytics);
    }
}
