package ru.pelraro.dynamicfeature.installer

/**
 * Request codes; the single entry is used when asking the user for confirmation.
 */
enum class RequestCode(val code: Int) {
    DYNAMIC_FEATURE_DOWNLOADING_REQUEST_USER_CONFIRMATION(123)
}
