/*
 * Immutable set of four integer mailbox limits for one account.
 */
package ru.pelraro.logic.mailboxquotas

data class BoxQuotas(
        val boxGeneral: Int,
        val boxSend: Int,
        val boxAttach: Int,
        val boxLinkAttach: Int
)
