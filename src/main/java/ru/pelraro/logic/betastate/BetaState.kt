/*
 * Value holder for a beta build number and expiry time, compared by both fields.
 */
package ru.pelraro.logic.betastate

class BetaState(val buildNumber: Int, val expiredDate: Long) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else when (other) {
            !is BetaState -> false
            else          -> buildNumber == other.buildNumber && expiredDate == other.expiredDate
        }
    }

    /**
     * Combines both fields so that equal states hash equally.
     */
    override fun hashCode() = 31 * buildNumber + expiredDate.hashCode()

    override fun toString() = "BetaState(buildNumber=$buildNumber, expiredDate=$expiredDate)"
}
