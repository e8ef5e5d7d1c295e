/*
 * One access step: it is given an AccessCallBackHolder and may throw AccessibilityException.
 */
package ru.pelraro.logic.content;

public interface AccessibilityAction {

    void access(AccessCallBackHolder accessHolder) throws AccessibilityException;
}
