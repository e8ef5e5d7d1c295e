/*
 * Declares the server calls for deleting an account (request a code, request a call, confirm with
 * a code) plus local logout. The suspend calls report results through Listener instead of return
 * values. They are declared to throw when the data manager is not ready or access fails.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AuthAccess
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.DataManagerAccess
import ru.pelraro.logic.content.RequestError

interface DeleteAccountRepository {
    @Throws(DataManagerAccess.DataManagerNotReadyException::class, AuthAccess.AuthAccessException::class)
    suspend fun requestDeleteAccount(cbh: AccessCallBackHolder, account: String, callback: Listener)

    @Throws(DataManagerAccess.DataManagerNotReadyException::class, AuthAccess.AuthAccessException::class)
    suspend fun confirmDelete(cbh: AccessCallBackHolder, account: String, regTokenId: String, code: String, callback: Listener)

    @Throws(DataManagerAccess.DataManagerNotReadyException::class, AuthAccess.AuthAccessException::class)
    suspend fun makeCall(cbh: AccessCallBackHolder, account: String, regTokenId: String, callback: Listener)

    fun logoutLastAccount(account: String, listener: DataManager.LogoutLastAccountListener)

    interface Listener {
        // Every parameter defaults to null, so success can be reported without them. Callers
        // decide which values they require.
        fun onSuccess(token: String? = null, codeLength: Int? = null, waitSeconds: Int? = null)

        fun onError(error: RequestError)
    }
}
