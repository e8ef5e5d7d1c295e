/*
 * Returns its component and error delegate; both are lateinit, so reading either before assignment
 * throws UninitializedPropertyAccessException.
 */
package ru.pelraro.accessevent

import ru.pelraro.logic.content.AccessibilityErrorDelegate

class EventOwnerImpl<T> : EventOwner<T> {
    private lateinit var accessorComponent: ExtendedAccessorComponent
    private lateinit var errorDelegate: AccessibilityErrorDelegate

    override fun getAccessorComponent(): ExtendedAccessorComponent {
        return accessorComponent
    }

    override fun getAccessibilityErrorDelegate(): AccessibilityErrorDelegate? {
        return errorDelegate
    }
}
