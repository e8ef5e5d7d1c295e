package ru.pelraro.calleridentification

/**
 * SDK contract; it declares no members.
 */
interface CallerIdentificationSdk {
}
