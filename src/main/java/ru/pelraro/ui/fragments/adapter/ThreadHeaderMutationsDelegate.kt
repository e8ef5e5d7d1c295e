/*
 * Hosts the payment plates shown in a thread header and supplies the data they read. The init
 * block builds five plate delegates and a statement statuses delegate from one
 * ThreadPlateDelegatesFactory, using the fragment's activity and presenter factory, and registers
 * this object as their owner. Plates put their views into the adapter's platesContainer through
 * addView and removeView, which also hide or show the divider. The values the plates read are
 * looked up on each access from adapter.threadModel, the fragment or CommonDataManager, so they
 * follow the current thread. applyMutations runs the mutations, while saveState, restoreState and
 * destroyPlates pass each call on to the five plates.
 */
package ru.pelraro.ui.fragments.adapter

import android.os.Bundle
import android.view.View
import com.fly.app.mail.R
import org.json.JSONException
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.MailPaymentsMetaUtils
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.portal.ui.HeaderInfoState
import ru.pelraro.ui.fragments.mailbox.mutations.AbandonedCartViewMutation
import ru.pelraro.ui.fragments.mailbox.mutations.FinesViewMutation
import ru.pelraro.ui.fragments.mailbox.mutations.MobilesPaymentViewMutation
import ru.pelraro.ui.fragments.mailbox.mutations.MonetaMutation
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation
import ru.pelraro.ui.fragments.mailbox.mutations.OrderMutation
import ru.pelraro.ui.fragments.mailbox.mutations.ReceiptViewMutation
import ru.pelraro.ui.fragments.mailbox.mutations.StatementStatusesViewMutation
import ru.pelraro.ui.fragments.mailbox.mutations.ThreadMessagesHost
import ru.pelraro.ui.fragments.mailbox.mutations.applyTop
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.ThreadPlateDelegatesFactory
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.statementStatuses.StatementStatusesDelegate
import ru.pelraro.ui.webview.BaseOpenAttachDelegate
import ru.pelraro.ui.webview.FragmentOpenAttachDelegate
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "ThreadHeaderMutationsDelegate")
class ThreadHeaderMutationsDelegate(internal val adapter: ThreadMessagesHeaderAdapter,
                                    configRepository: ConfigurationRepository,
                                    navigator: Navigator,
                                    analytics: MailAppAnalytics) :
        ThreadMessagesHost,
        AbstractPlateDelegate.PlateOwner,
        AbstractPlateDelegate.PlateViewOwner,
        ReceiptViewDelegate.AttachOwner,
        MonetaViewDelegate.MessageCategoryProvider {

    /**
     * Set once in init and exposed through the owner properties below, in this order: receipt,
     * abandoned cart, fines, mobiles payment, moneta.
     */
    private val firstPlate: AbstractPlateDelegate
    private val secondPlate: AbstractPlateDelegate
    private val thirdPlate: AbstractPlateDelegate
    private val fourthPlate: AbstractPlateDelegate
    private val fifthPlate: AbstractPlateDelegate
    private val openAttachDelegate: BaseOpenAttachDelegate
    private val statementStatusesDelegate: StatementStatusesDelegate

    init {
        val plateFactory = ThreadPlateDelegatesFactory()
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // object can only be built while it is attached.
        val activity = adapter.fragment.requireActivity()
        val presenterFactory = adapter.fragment.paymentPlatesPresenterFactory
        // this is passed in several roles because the class implements each owner interface the
        // factory methods take; the receipt and moneta plates also get it as AttachOwner and
        // MessageCategoryProvider.
        firstPlate = plateFactory.createReceiptDelegate(this, this, activity, this, presenterFactory)
        secondPlate = plateFactory.createAbandonedCartDelegate(this, this, activity, presenterFactory)
        thirdPlate = plateFactory.createFinesDelegate(this, this, activity, presenterFactory)
        fourthPlate = plateFactory.createMobilesPaymentDelegate(this, this, activity, presenterFactory)
        fifthPlate = plateFactory.createMonetaDelegate(this, this, activity, this, presenterFactory);
        openAttachDelegate = FragmentOpenAttachDelegate(adapter.fragment, activity)
        val configuration = configRepository.configuration
        statementStatusesDelegate = plateFactory.createStatementStatusesDelegate(analytics, activity, this, this, configuration, navigator)
    }

    override val receiptPlate: AbstractPlateDelegate
        get() = firstPlate

    override val abandonedCartPlate: AbstractPlateDelegate
        get() = secondPlate

    override val finesPlate: AbstractPlateDelegate
        get() = thirdPlate

    override val mobilesPaymentPlate: AbstractPlateDelegate
        get() = fourthPlate

    override val monetaPlate: AbstractPlateDelegate
        get() = fifthPlate

    override val statusesDelegate: StatementStatusesDelegate
        get() = statementStatusesDelegate

    /**
     * A new list is built on every call to applyMutations, and each mutation gets the same first
     * argument, 100.
     */
    private fun createMutations(): List<Mutation> = listOf(
            StatementStatusesViewMutation(100, this),
            OrderMutation(100, adapter.orderBinder, adapter.fragment.context),
            ReceiptViewMutation(100, this),
            AbandonedCartViewMutation(100, this),
            FinesViewMutation(100, this),
            MobilesPaymentViewMutation(100, this),
            MonetaMutation(100, this)
    )

    /**
     * Always true, so plates never see the header as hidden.
     */
    override val isCurrentlyVisible: Boolean
        get() = true

    /**
     * Showing the divider again undoes addView, which hides it while a plate is present.
     */
    override fun removeView(view: View) {
        adapter.platesContainer?.removeView(view)
        adapter.divider?.visibility = View.VISIBLE
    }

    override fun getTransactionCategory(): MailItemTransactionCategory? {
        return adapter.threadModel.category
    }

    /**
     * The attachment is loaded only when the thread has a last message id that is neither null nor
     * blank; otherwise the request is dropped without any signal.
     */
    override fun requestPart(partId: String) {
        adapter.threadModel.lastMessageId?.let {
            if (it.isNotBlank()) {
                openAttachDelegate.loadAttach(it, partId, 0)
            }
        }
    }

    fun openAttach(content: MailMessageContent, targetAttachId: String, pos: Int) {
        openAttachDelegate.openAttachById(content, targetAttachId, pos)
    }

    fun openAttachInfo(content: MailMessageContent, targetAttachInfo: AttachInformation, pos: Int) {
        openAttachDelegate.openAttachInfo(content, targetAttachInfo, pos)
    }

    fun cancelAttachOpen() {
        openAttachDelegate.goBack();
    }

    /**
     * Built from accountEmail, so it holds the last message id, or an empty string when there is
     * none.
     */
    override val headerInfoState: HeaderInfoState
        get() = HeaderInfoState(accountEmail)

    // Date of the first message of the thread, in seconds
    override val accountName: String?
        get() = adapter.fragment.getDisplayedItems()
                .firstOrNull()
                ?.let { it as? MailMessage }
                ?.let { "${it.date.time / 1000}"}

    /**
     * Falls back to an empty string when the thread has no last message id.
     */
    override val accountEmail: String
        get() = adapter.threadModel.lastMessageId ?: ""

    /**
     * The divider is hidden even when platesContainer is null and the view is never added.
     */
    override fun addView(view: View) {
        adapter.divider?.visibility = View.GONE
        // The padding is applied again on every add: left, right and bottom take the dimension and
        // top is 0.
        val paddingSmaller = view.resources.getDimensionPixelSize(R.dimen.payment_plate_thread_header_padding)
        adapter.platesContainer?.apply {
            setPadding(paddingSmaller, 0, paddingSmaller, paddingSmaller)
            addView(view)
        }
    }

    override fun attachPlate(view: View) {
        adapter.platesContainer?.removeView(view)
    }

    override fun detachPlate(view: View) {
        adapter.platesContainer?.addView(view)
    }


    /**
     * The result of applyTop is used only for the debug log.
     */
    fun applyMutations() {
        createMutations()
                .applyTop()
                .let { log.d("apply $it") }
    }

    /**
     * Each plate releases its own view; this object is not rebuilt, so the plate fields stay in
     * place afterwards.
     */
    fun destroyPlates() {
        receiptPlate.destroyView()
        abandonedCartPlate.destroyView()
        finesPlate.destroyView()
        mobilesPaymentPlate.destroyView()
        monetaPlate.destroyView()
    }

    /**
     * All five plates read the same Bundle that saveState wrote, in the same fixed order.
     */
    fun restoreState(state: Bundle) {
        receiptPlate.restoreState(state)
        abandonedCartPlate.restoreState(state)
        finesPlate.restoreState(state)
        mobilesPaymentPlate.restoreState(state)
        monetaPlate.restoreState(state)
    }

    fun saveState(out: Bundle) {
        receiptPlate.saveState(out)
        abandonedCartPlate.saveState(out)
        finesPlate.saveState(out)
        mobilesPaymentPlate.saveState(out)
        monetaPlate.saveState(out)
    }

    override val senderName: String?
        get() = adapter.threadModel.eventMLMeta

    override val senderEmail: String?
        get() = adapter.threadModel.eventICSMeta

    override val messageId: String?
        get() = adapter.threadModel.statementStatusesMeta

    /**
     * Parsed again on every read; only JSONException is caught, and then a warning is logged and
     * null is returned, so callers must handle a missing meta.
     */
    override val mailPaymentsMeta: MailPaymentsMeta?
        get() = try {
            MailPaymentsMetaUtils.parseFirstMeta(adapter.threadModel.mailPaymentsMeta)
        } catch (e: JSONException) {
            log.w("Getting MailPaymentsMeta failed!", e)
            null
        }

    override val folderId: Long
        get() = adapter.threadModel.folderId

    /**
     * Reads the last sync token from the shared CommonDataManager for the fragment's activity,
     * with an empty string when it is null.
     */
    override val mailboxName: String
        get() = CommonDataManager.getInstance(adapter.fragment.activity).lastSyncToken
            ?: ""

    override val folderName: String?
        get() = adapter.threadModel.mailThreadId

    override val subject: String?
        get() = adapter.threadModel.subject

    companion object {
        /**
         * One logger is shared by all instances and uses the tag set by LogConfig above.
         */
        private val log = Log.getLog(ThreadHeaderMutationsDelegate::class.java)
    }
}
