/*
 * Declares an interface that holds only a nested enum naming two ways calls are opened.
 */
package ru.pelraro.calls

interface CallsUi {
    enum class WayToOpenCalls {
        FROM_NOTIFICATION,
        FROM_EMAIL
    }
    companion object {
    }
}
