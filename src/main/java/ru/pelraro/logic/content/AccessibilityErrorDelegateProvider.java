/*
 * Supplies the current error delegate, or null when there is none.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

public interface AccessibilityErrorDelegateProvider {

    @Nullable
    AccessibilityErrorDelegate getAccessibilityErrorDelegate();
}
