/*
 * Implements every EditModeTutorialListener callback, avatar steps included, with an empty body,
 * so calling any of them does nothing.
 */
package ru.pelraro.ui.portal

import ru.pelraro.ui.EditModeTutorialListener
import ru.pelraro.ui.fragments.tutorial.AvatarParams

internal class EmptyEditModeTutorialListener : EditModeTutorialListener {
    override fun onNext() {
    }

    override fun onBack() {
    }

    override fun onSkip() {
    }

    override fun onFinish() {
    }

    override fun showAvatarStep(avatarsParams: AvatarParams?) {
    }

    override fun hideAvatarStep(avatarsParams: AvatarParams?) {
    }
}
