/*
 * Gives access to a toolbar animator and to its inner scroll listener delegate.
 */
package ru.pelraro.ui;

import ru.pelraro.uikit.animation.ToolBarAnimator;

public interface ToolbarAnimatorFactory {
    ToolBarAnimator getToolBarAnimator();

    ToolBarAnimator.InnerScrollListenerDelegate getInnerScrollListenerDelegate();
}
