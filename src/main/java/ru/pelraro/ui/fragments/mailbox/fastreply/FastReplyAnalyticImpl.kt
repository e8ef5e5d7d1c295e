/*
 * Sends fast-reply analytics to MailAppAnalytics through one of two inner reporters chosen at
 * construction: InMailAnalytic when isReadMail is true, InThreadAnalytic otherwise, which calls
 * the thread variants. The outer object owns the isStage and isDefault flags; both reporters are
 * inner classes and read those fields at each event, so updateFlags here changes the values sent
 * with every later event. Apart from updateFlags, every public method only forwards to the chosen
 * delegate.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import android.content.Context
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies

class FastReplyAnalyticImpl(
    context: Context,
    private var isStage: Boolean,
    private var isDefault: Boolean,
    isReadMail: Boolean
) : FastReplyAnalytic {

    /**
     * isReadMail is not stored, so the reporter choice is fixed for this object's lifetime.
     */
    private val delegate: FastReplyAnalytic = if (isReadMail) {
        InMailAnalytic()
    } else {
        InThreadAnalytic()
    }

    /**
     * Fetched once from the context and shared by both inner reporters.
     */
    private val analytics: MailAppAnalytics = MailAppDependencies.analytics(context)

    /**
     * Flags are updated here rather than forwarded, because the delegates' updateFlags bodies are
     * empty and they read these fields directly.
     */
    override fun updateFlags(isStage: Boolean, isDefault: Boolean) {
        this.isStage = isStage
        this.isDefault = isDefault
    }

    override fun onMarusiaBubbleShown() {
        delegate.onMarusiaBubbleShown()
    }

    override fun onEditClicked() {
        delegate.onEditClicked()
    }

    override fun onRepliesShown(totalReplies: Int) {
        delegate.onRepliesShown(totalReplies)
    }

    override fun onItemClicked() {
        delegate.onItemClicked()
    }

    override fun onSendClicked() {
        delegate.onSendClicked()
    }

    override fun onScrollDetected() {
        delegate.onScrollDetected()
    }

    override fun onCloseEdit() {
        delegate.onCloseEdit()
    }

    override fun onCleanInput() {
        delegate.onCleanInput()
    }

    override fun onOpenFullScreenEdit() {
        delegate.onOpenFullScreenEdit()
    }

    override fun onSendClickedWithSmartReply(usedSmartReply: Boolean) {
        delegate.onSendClickedWithSmartReply(usedSmartReply)
    }

    override fun onToggleToCarousel() {
        delegate.onToggleToCarousel()
    }

    override fun onToggleToEdit() {
        delegate.onToggleToEdit()
    }

    /**
     * Argument order differs between calls, some passing isDefault first, so each call must follow
     * its MailAppAnalytics signature.
     */
    private inner class InMailAnalytic : FastReplyAnalytic {

        override fun onMarusiaBubbleShown() {
            // Both reporters send this same event; there is no thread variant.
            analytics.onMarusiaReadMailBubbleShown()
        }

        override fun onEditClicked() {
            analytics.onFastReplyItemClickedEdit(isDefault, isStage)
        }

        override fun onRepliesShown(totalReplies: Int) {
            analytics.onFastReplyShown(totalReplies, isDefault, isStage)
        }

        /**
         * Empty because the flags live in the outer object.
         */
        override fun updateFlags(isStage: Boolean, isDefault: Boolean) {
        }

        override fun onItemClicked() {
            analytics.onFastReplyItemClicked(isStage, isDefault)
        }

        override fun onSendClicked() {
            analytics.onFastReplyItemClickedSend(isDefault, isStage)
        }

        override fun onScrollDetected() {
            analytics.onFastReplyScrollDetected(isStage, isDefault)
        }

        override fun onCloseEdit() {
            analytics.onFastReplyCloseEdit(isStage, isDefault)
        }

        override fun onCleanInput() {
            analytics.onFastReplyCleanInput(isStage, isDefault)
        }

        override fun onOpenFullScreenEdit() {
            analytics.onFastReplyOpenFullScreenEdit(isStage, isDefault)
        }

        override fun onSendClickedWithSmartReply(usedSmartReply: Boolean) {
            analytics.onFastReplySendClicked(isStage, isDefault, usedSmartReply)
        }

        override fun onToggleToCarousel() {
            analytics.onFastReplyToggleToCarousel(isStage, isDefault)
        }

        override fun onToggleToEdit() {
            analytics.onFastReplyToggleToEdit(isStage, isDefault)
        }

    }

    /**
     * Same events as InMailAnalytic but through the InThread analytics methods, except the
     * assistant bubble event.
     */
    private inner class InThreadAnalytic : FastReplyAnalytic {

        override fun onMarusiaBubbleShown() {
            analytics.onMarusiaReadMailBubbleShown()
        }

        override fun onEditClicked() {
            analytics.onFastReplyItemClickedEditInThread(isStage, isDefault)
        }

        override fun onRepliesShown(totalReplies: Int) {
            // The reply count passes through unchanged, with isDefault before isStage as in the
            // read-mail variant.
            analytics.onFastReplyShownInThread(totalReplies, isDefault, isStage)
        }

        /**
         * Empty for the same reason as in InMailAnalytic.
         */
        override fun updateFlags(isStage: Boolean, isDefault: Boolean) {
        }

        override fun onItemClicked() {
            analytics.onFastReplyItemClickedInThread(isStage, isDefault)
        }

        override fun onSendClicked() {
            analytics.onFastReplyItemClickedSendInThread(isStage, isDefault)
        }

        override fun onScrollDetected() {
            analytics.onFastReplyScrollDetectedInThread(isStage, isDefault)
        }

        override fun onCloseEdit() {
            analytics.onFastReplyCloseEditInThread(isStage, isDefault)
        }

        override fun onCleanInput() {
            analytics.onFastReplyCleanInputInThread(isStage, isDefault)
        }

        override fun onOpenFullScreenEdit() {
            analytics.onFastReplyOpenFullScreenEditInThread(isStage, isDefault)
        }

        override fun onSendClickedWithSmartReply(usedSmartReply: Boolean) {
            analytics.onFastReplySendClickedInThread(isStage, isDefault, usedSmartReply)
        }

        override fun onToggleToCarousel() {
            analytics.onFastReplyToggleToCarouselInThread(isStage, isDefault)
        }

        override fun onToggleToEdit() {
            analytics.onFastReplyToggleToEditInThread(isStage, isDefault)
        }
    }
}
