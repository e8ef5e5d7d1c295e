/*
 * A ToolBarAnimatorImpl built with no views and no animation offset, which runs only the second
 * group of actions and skips the first group.
 */
package ru.pelraro.uikit.animation;

public class StubToolbarAnimator extends ToolBarAnimatorImpl {

    protected StubToolbarAnimator() {
        super(null, null, 0);
    }

    @Override
    protected boolean usesSecondActions() {
        return true;
    }

    @Override
    protected boolean usesFirstActions() {
        return false;
    }
}
