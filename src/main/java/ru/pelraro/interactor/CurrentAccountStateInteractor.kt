/*
 * Declares a channel of the current account's login and optional names, and a refresh request.
 */
package ru.pelraro.interactor

import ru.pelraro.march.channel.DataChannel

interface CurrentAccountStateInteractor {

    val accountInfoChannel: DataChannel<AccountInfo>

    data class AccountInfo(val login: String, val firstName: String?, val lastName: String?)

    fun refresh()

}
