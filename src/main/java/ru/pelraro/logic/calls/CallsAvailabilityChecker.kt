package ru.pelraro.logic.calls

import ru.pelraro.auth.util.DomainUtils

object CallsAvailabilityChecker {

    /**
     * Calls are available for an address that is not one of the current accounts
     * and whose domain is one of the callable domains.
     * */
    @JvmStatic
    fun isCallAvailable(
        email: String,
        currentAccounts: Collection<String>,
        callableDomains: Collection<String>
    ): Boolean {
        // Matching is exact: an address differing from an account only in letter case is not
        // treated as a current account here.
        return email !in currentAccounts && DomainUtils.getDomain(email) in callableDomains
    }
}
