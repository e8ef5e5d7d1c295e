/*
 * Combines accessor-component and accessibility-error-delegate access for one owner type.
 */
package ru.pelraro.accessevent

import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider

interface EventOwner<T> : AccessorComponentProvider, AccessibilityErrorDelegateProvider
