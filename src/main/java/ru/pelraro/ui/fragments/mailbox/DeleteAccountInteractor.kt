/*
 * The contract for deleting an account. Callers watch state, progressFlow and eventFlow, and drive
 * the flow through three suspend steps that each take an AccessCallBackHolder. The flows are
 * exposed as mutable types, so code outside the implementation can also write to them.
 */
package ru.pelraro.ui.fragments.mailbox

import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.march.viewmodel.MutableEventFlow

interface DeleteAccountInteractor {

    val state: MutableStateFlow<DeleteAccountState>
    val progressFlow: MutableStateFlow<Boolean>
    val eventFlow: MutableEventFlow<DeleteAccountEvent>

    suspend fun requestAccountDeletion(
        accessCallBackHolder: AccessCallBackHolder,
        account: String,
        regTokenId: String
    )

    suspend fun makeDeleteCall(
        accessCallBackHolder: AccessCallBackHolder,
        account: String
    )

    /**
     * Takes the same regTokenId as requestAccountDeletion, together with the code the user
     * entered.
     */
    suspend fun confirmAccountDeletion(
        accessCallBackHolder: AccessCallBackHolder,
        regTokenId: String,
        account: String,
        confirmCode: String
    )
}
