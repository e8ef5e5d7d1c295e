/*
 * Callbacks for edit-mode tutorial navigation (skip, back, next, finish) and for showing or hiding
 * the avatar step.
 */
package ru.pelraro.ui;

import ru.pelraro.ui.fragments.tutorial.AvatarParams;

public interface EditModeTutorialListener {

    void onSkip();

    void onBack();

    void onFinish();

    void onNext();

    void showAvatarStep(AvatarParams params);

    void hideAvatarStep(AvatarParams params);
}
