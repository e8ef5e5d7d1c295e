/*
 * Receives selected attach money entries and publishes the first one to the interactor as a
 * single-item AttachMoneyUpdated list. A null or empty list publishes nothing, and an error is
 * only logged as a warning, so no new update is posted in either case.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import java.util.Collections
import ru.pelraro.data.entities.AttachMoney
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.AttachMoneyUpdated

class MailViewInteractorImplUpdateAttachMoneyClosure1x1(
    private val interactor: MailViewInteractorImpl
) : DataManager.SelectAttachMoneyListener {
    override fun onAttachMoneySelected(attachMoneyList: MutableList<AttachMoney>?) {
        if(attachMoneyList != null && !attachMoneyList.isEmpty()) {
            // Only the first entry is published
            interactor.attachMoneyUpdates().value = AttachMoneyUpdated(Collections.singletonList(attachMoneyList[0]))
        }
    }

    override fun onError() {
        MailViewInteractorImpl.log.w("Attach money info selecting error")
    }
}
