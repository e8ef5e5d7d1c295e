/*
 * Single-method contract for carrying out an AccessibilityAction.
 */
package ru.pelraro.logic.content;

public interface UseCaseAccessor {

    void performAction(AccessibilityAction accessibilityAction);

}
