/*
 * Unchecked exception UiPerformance throws when a UI phase runs over its time limit.
 */
package com.vk.superapp.ui.utils

class BadUiPerformanceException(message: String) : RuntimeException(message)
