/*
 * Lets subclasses react only to the end of an animation, because the start and repeat callbacks
 * are final and do nothing.
 */
package ru.pelraro.uikit.animation;

import android.view.animation.Animation;

public abstract class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
