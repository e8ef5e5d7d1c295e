/*
 * Picks at most one plate, an extra view under a mail-list item, from an ordered list of candidate
 * plates and binds it into a container the caller supplies. The two factory methods build that
 * list: the default set for the mail list, or a single smart-reply plate for one thread. Each
 * plate's shouldShowPlate decides whether it applies, and the first match in list order wins.
 * Creating, type lookup and clearing all rely on that same ordering.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.logic.content.MailThreadItem
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.mailbox.plates.gotoaction.GoToActionMailsListPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.attaches.AttachesPreviewListPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines.FinesMailsListPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines.FinesWithMapMailsListPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.payments.PaymentsMailsListPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.smartReply.SmartReplyListPlate
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MailsListPlatesDelegateImpl", logLevel = Level.D)
class MailsListPlatesDelegateImpl private constructor(private val plates: List<MailsListPlate>) : MailsListPlatesDelegate {
    companion object {

        private val log = Log.getLog(MailsListPlatesDelegateImpl::class.java)

        @JvmStatic
        fun createDefault(
            context: Context,
            presenterFactory: PresenterFactory,
            paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
            goToActionInMailsListHandler: GoToActionInMailsListHandler?,
            goToActionAnalytic: GoToActionAnalyticTracker?
        ): MailsListPlatesDelegate {
            val plates = ArrayList<MailsListPlate>()
            // Insertion order sets priority: when a handler is present, the go-to-action plate is
            // asked first and shadows every plate added after it.
            if (goToActionInMailsListHandler != null) {
                plates.add(GoToActionMailsListPlate(context, goToActionInMailsListHandler, goToActionAnalytic))
            }
            //Финансовые плашки
            paymentPlatesPresenterFactory?.let {
                plates.add(PaymentsMailsListPlate(context, it))
                plates.add(FinesWithMapMailsListPlate(context, it))
                plates.add(FinesMailsListPlate(context, it))
                plates.add(AttachesPreviewListPlate(context, presenterFactory))
            }
            return MailsListPlatesDelegateImpl(plates)
        }

        @JvmStatic
        fun createSmartReply(
            context: Context,
            threadModel: ThreadModel,
            delegate: SmartReplyActionDelegate<*>,
            fastReplyResolver: FastReplyResolver,
            presenterFactory: PresenterFactory
        ): MailsListPlatesDelegate {

            // The !! on lastMessageId throws NullPointerException when the thread has no last
            // message id, so this factory must only be called for threads that have one.
            val plates = listOf(
                SmartReplyListPlate(
                    context,
                    delegate,
                    fastReplyResolver.isFastReplyActive(),
                    threadModel.hasSmartReply,
                    threadModel.lastMessageId!!,
                    threadModel.mailThreadId,
                    fastReplyResolver.getFastReplyViewProxy(),
                    presenterFactory
                )
            )
            return MailsListPlatesDelegateImpl(plates)
        }
    }

    private fun <T : MailThreadItem<*>> findPlate(message: T): MailsListPlate? {
        // Scans in list order and returns null when no plate accepts the item or the list is
        // empty.
        return plates.firstOrNull { plate -> plate.shouldShowPlate(message) }
    }

    override fun <T : MailThreadItem<*>> createPlate(
        container: ViewGroup,
        message: T,
        delegate: MailsListPlatesDelegate.TransactionIconDelegate
    ): MailsListPlatesDelegate.PlateInfo? {
        log.w("Candidate has been found: ${message.mailMessageId}")
        val plate = findPlate(message)
        // When a plate is found, the container is made visible and the plate's own bindPlate
        // result is returned, which may itself be null. When none is found, the container is
        // emptied and hidden so a reused row shows no stale plate from an earlier item.
        if (plate != null) {
            log.i("Candidate has been found: ${plate.javaClass.simpleName}")
            container.visibility = View.VISIBLE
            return plate.bindPlate(message, container, delegate)
        } else {
            container.removeAllViews()
            container.visibility = View.GONE
            log.i("No extra plates available!")
        }
        return null
    }

    override fun clearPlates(container: ViewGroup) {
        // For an empty container the range 0..-1 is empty and the loop body never runs.
        for (i in 0..(container.childCount - 1)) {
            // A child counts only if its tag is a MailsListPlate.Tag whose tagName equals some
            // plate's plateName. Children without such a tag, or with no matching plate, are
            // skipped, and bindView is called only for matches.
            val child = container.getChildAt(i)
            (child.tag as? MailsListPlate.Tag)?.tagName?.let { name ->
                plates.firstOrNull { name == it.plateName }
            }?.let { plate ->
                plate.bindView(child)
            }
        }
        // All children are removed after the pass, whether or not any plate matched.
        container.removeAllViews()
    }

    override fun <T : MailThreadItem<*>> getPlateType(message: T): MailsListPlate.PlateType {
        // Uses the same first-match rule as createPlate, so the reported type agrees with the
        // plate that would be bound, and NO_PLATE when none matches.
        return findPlate(message)?.plateType ?: MailsListPlate.PlateType.NO_PLATE
    }
}
