/*
 * Decides whether a mails-list item shows an attachment preview strip, builds that strip's view
 * model, and turns taps on previews into attachment loading and analytics. A tap calls loadAttach
 * on the attachments interactor. The results subscription set up in init then opens a single
 * attach by id, opens the gallery, or shows an error. Scroll offsets are kept in memory per
 * message id, so a row that is bound again starts at its previous position.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.attaches

import kotlin.math.max
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailItem
import ru.pelraro.march.channel.invoke
import ru.pelraro.ui.webview.AttachNavigator
import ru.pelraro.ui.webview.AttachmentsInteractor

internal class AttachesPreviewListPlatePresenterImpl(
    interactorFactory: InteractorFactory,
    private val navigator: AttachNavigator,
    private val analytics: MailAppAnalytics,
    configuration: Configuration,
    private val dataManager: DataManager
) : AttachesPreviewListPlatePresenter {

    private val interactor: AttachmentsInteractor = interactorFactory.attachmentsInteractor
    private val previewsConfig = configuration.mailsListAttachPreviewsConfig
    /**
     * Keyed by mailMessageId and written only by onScrollOffsetChanged; entries are overwritten
     * but never removed while this presenter lives.
     */
    private val scrollOffsets = mutableMapOf<String, Int>()

    /**
     * Subscribes once at construction. For a Success result, attachId takes priority over
     * attachInfo, and if both are null nothing opens; result types other than Success and Fail are
     * ignored.
     */
    init {
        interactor.getResults()
                .invoke { result ->
                    if (result is AttachmentsInteractor.Result.Success) {
                        if (result.attachId != null) {
                            navigator.openAttachById(result.content, result.attachId, result.pos)
                        } else if (result.attachInfo != null) {
                            navigator.openGallery(result.content, result.attachInfo, result.pos)
                        }
                    } else if (result is AttachmentsInteractor.Result.Fail) {
                        navigator.showUnknownError()
                    }
                }
    }

    override fun supports(message: MailItem<*>): Boolean =
            message.hasAttach() && isPreviewEnabled(message.folderId)

    override fun buildViewModel(message: MailItem<*>): AttachesPreviewViewModel {
        val messageAttaches = message.attaches
        // When the message has no attach objects, placeholders are built from attachesCount
        // instead; max keeps at least one, e.g. a count of 0 gives 1 placeholder and a count of 3
        // gives 3.
        val attaches = if (messageAttaches.isEmpty()) {
            createPlaceholderAttaches(max(1, message.attachesCount))
        } else {
            messageAttaches
        }
        // Messages that were never scrolled start at offset 0.
        return AttachesPreviewViewModel(attaches, scrollOffsets[message.mailMessageId] ?: 0)
    }

    /**
     * Falls back to an empty string when there is no sync token, so analytics always receives a
     * non-null login.
     */
    override val login: String
        get() = dataManager.lastSyncToken ?: ""

    /**
     * Starts loading through the interactor; the resulting navigation happens later in the init
     * subscription, not here.
     */
    override fun onAttachClicked(messageId: String, folderId: Long, attach: AttachInformation, pos: Int, totalCount: Int) {
        interactor.loadAttach(messageId, pos, null, attach)
        analytics.onAttachPreviewFromListClicked(totalCount, messageId, folderId, login)
    }

    /**
     * Only reports analytics; it loads nothing and does no navigation.
     */
    override fun onAttachOpened(messageId: String, folderId: Long, attach: AttachInformation, pos: Int, totalCount: Int) {
        analytics.onAttachPreviewFromListLongClicked(totalCount, messageId, folderId, login)
    }

    override fun onScrollOffsetChanged(message: MailItem<*>, offset: Int) {
        scrollOffsets[message.mailMessageId] = offset
    }

    private fun isPreviewEnabled(folderId: Long) = previewsConfig.isEnabled(folderId)

    private fun createPlaceholderAttaches(size: Int): List<AttachInformation> {
        // Produces a list of the requested size whose elements are all null, cast to the non-null
        // element type so it fits the view model.
        return arrayOfNulls<AttachInformation>(size).toMutableList() as List<AttachInformation>
    }
}
