/*
 * Turns attachment link refresh callbacks into LoadAttachLinksResult values on the interactor's
 * result holder. A loaded list, which may be null, is passed unchanged inside Success, while an
 * error posts an Error that carries no details.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import ru.pelraro.data.entities.AttachLink
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor.LoadAttachLinksResult

class MailViewInteractorImplLoadAttachLinksClosure1x1x1(
    private val interactor: MailViewInteractorImpl
) : DataManager.RefreshAttachLinksListener {
    override fun onAttachLinksLoaded(attachLinks: MutableList<AttachLink>?) {
        interactor.loadAttachLinksResults().value = LoadAttachLinksResult.Success(attachLinks)
    }

    override fun onError() {
        interactor.loadAttachLinksResults().value = LoadAttachLinksResult.Error()
    }
}
