package ru.pelraro.calleridentification

/**
 * Declares a contract with no members, which any class may implement.
 */
interface CallerIdentNotificationManager {

}
