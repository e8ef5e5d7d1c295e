/*
 * Outcomes of the latest list refresh. NONE means no result has been recorded yet.
 */
package ru.pelraro.logic.usecase

enum class RefreshResult {
    NONE,
    SUCCESS,
    ERROR_NO_NETWORK,
    ERROR_CAN_RETRY,
    ERROR_UNEXPECTED,
    IMAP_ACTIVATION_IN_PROGRESS
}
