package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.fragments.adapter.order.OrderBinder
import ru.pelraro.ui.fragments.adapter.order.OrderItem
import ru.pelraro.ui.fragments.mailbox.ThreadMessagesFragment
import ru.pelraro.utils.Locator

/**
 * The single header row above the messages of a thread: subject, unread/flag/overflow buttons and
 * a container for the payment and order plates of the thread.
 */
class ThreadMessagesHeaderAdapter(
    private val context: Context,
    threadModel: ThreadModel,
    val fragment: ThreadMessagesFragment
) : RecyclerView.Adapter<ThreadMessagesHeaderAdapter.ViewHolder>() {

    private var model: ThreadModel = threadModel
    private var overflowClickListener: View.OnClickListener? = null
    private var unreadClickListener: View.OnClickListener? = null
    private var flagClickListener: View.OnClickListener? = null
    private var actionsEnabled = true
    private var holder: ViewHolder? = null
    private var mutationsDelegate: ThreadHeaderMutationsDelegate? = null
    private var savedPlatesState: Bundle? = null

    internal var orderBinder: OrderBinder? = null
        private set

    val threadModel: ThreadModel
        get() = model

    val platesContainer: ViewGroup?
        get() = holder?.platesContainer

    val divider: View?
        get() = holder?.divider

    init {
        setHasStableIds(true)
    }

    fun setThreadModel(threadModel: ThreadModel) {
        model = threadModel
        orderBinder?.apply {
            deliveryDate = threadModel.orderDeliveryDate
            shopUrl = threadModel.orderShopUrl
            detailsUrl = threadModel.orderUrl
            items = threadModel.orderItems
        }
        notifyItemChanged(0)
    }

    fun setOverflowClickListener(listener: View.OnClickListener?) {
        overflowClickListener = listener
        holder?.overflow?.setOnClickListener(listener)
    }

    fun setUnreadClickListener(listener: View.OnClickListener?) {
        unreadClickListener = listener
        holder?.unread?.setOnClickListener(listener)
    }

    fun setFlagClickListener(listener: View.OnClickListener?) {
        flagClickListener = listener
        holder?.flag?.setOnClickListener(listener)
    }

    /** Buttons are disabled while the list is in edit mode. */
    fun setActionsEnabled(enabled: Boolean) {
        actionsEnabled = enabled
        holder?.let { applyActionsEnabled(it) }
    }

    fun onAttachIdClicked(content: MailMessageContent, targetAttachId: String, pos: Int) {
        mutationsDelegate?.openAttach(content, targetAttachId, pos)
    }

    fun onAttachInfoClicked(content: MailMessageContent, targetAttach: AttachInformation, pos: Int) {
        mutationsDelegate?.openAttachInfo(content, targetAttach, pos)
    }

    fun onResume() {
        mutationsDelegate?.applyMutations()
    }

    /** Leaves a pending attach opening, so it does not pop up after the user has left. */
    fun onPause() {
        mutationsDelegate?.cancelAttachOpen()
    }

    fun saveState(out: Bundle) {
        mutationsDelegate?.saveState(out)
    }

    fun restoreState(state: Bundle) {
        savedPlatesState = state
        mutationsDelegate?.restoreState(state)
    }

    override fun getItemCount(): Int = 1

    override fun getItemId(position: Int): Long = model.mailThreadId.hashCode().toLong()

    // its one row's type; the composite list keeps a child's types under 10000 (a layout id is not)
    override fun getItemViewType(position: Int): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.thread_messages_header, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        this.holder = holder
        holder.subject.text = model.subject
        holder.unread.isSelected = model.isUnread
        holder.flag.isSelected = model.isFlagged
        holder.overflow.setOnClickListener(overflowClickListener)
        holder.unread.setOnClickListener(unreadClickListener)
        holder.flag.setOnClickListener(flagClickListener)
        applyActionsEnabled(holder)
        val delegate = mutationsDelegate ?: createMutationsDelegate().also { mutationsDelegate = it }
        delegate.applyMutations()
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (this.holder === holder) {
            mutationsDelegate?.destroyPlates()
            mutationsDelegate = null
            orderBinder = null
            this.holder = null
        }
    }

    private fun createMutationsDelegate(): ThreadHeaderMutationsDelegate {
        val delegate = ThreadHeaderMutationsDelegate(
            this,
            Locator.from(context).locate(ConfigurationRepository::class.java),
            Locator.from(context).locate(Navigator::class.java),
            MailAppDependencies.analytics(context)
        )
        orderBinder = OrderBinder(
            context,
            true,
            Locator.from(context).locate(ImageLoaderRepository::class.java).getLoader(model.accountName),
            delegate,
            model.orderDeliveryDate,
            model.orderShopUrl,
            model.orderUrl,
            model.orderItems,
            orderDetailsListener
        )
        savedPlatesState?.let { delegate.restoreState(it) }
        return delegate
    }

    private fun applyActionsEnabled(holder: ViewHolder) {
        holder.unread.isEnabled = actionsEnabled
        holder.flag.isEnabled = actionsEnabled
        holder.overflow.isEnabled = actionsEnabled
    }

    // OrderBinder is internal, so its listener is a private member rather than a supertype.
    private val orderDetailsListener = object : OrderBinder.OnShowDetailsListener {
        override fun onShopClick() {
            model.orderShopUrl?.let { openUrl(it) }
        }

        override fun onDetailsClick() {
            model.orderUrl?.let { openUrl(it) }
        }

        override fun onItemClick(orderItem: OrderItem) {
            (orderItem.itemUrl ?: model.orderUrl)?.let { openUrl(it) }
        }
    }

    private fun openUrl(url: String) {
        val activity = fragment.activity ?: return
        val contextExecutor = ActivityContextExecutor(activity).apply {
            extras.putString("account_login", CommonDataManager.getInstance(activity).lastSyncToken)
        }
        Locator.from(activity).locate(Navigator::class.java)
            .navigate(url)
            .observe(Schedulers.mainThread(), PendingActionObserver(contextExecutor))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), RelativePositionViewHolder {
        val subject: TextView = itemView.findViewById(R.id.thread_header_subject)
        val unread: View = itemView.findViewById(R.id.thread_header_unread)
        val flag: View = itemView.findViewById(R.id.thread_header_flag)
        val overflow: View = itemView.findViewById(R.id.thread_header_overflow)
        val platesContainer: ViewGroup = itemView.findViewById(R.id.thread_header_plates_container)
        val divider: View = itemView.findViewById(R.id.thread_header_divider)
    }
}
