package ru.pelraro.logic.usecase;

import ru.pelraro.logic.content.AccessibilityAction;
import ru.pelraro.logic.content.UseCaseAccessor;

/**
 * Base for use cases whose work needs account and folder access; the accessor runs each action
 * and handles access errors.
 */
public abstract class AccessUseCase {

    private final UseCaseAccessor accessor;

    protected AccessUseCase(UseCaseAccessor accessor) {
        this.accessor = accessor;
    }

    protected void runAccessibilityAction(AccessibilityAction action) {
        accessor.performAction(action);
    }
}
