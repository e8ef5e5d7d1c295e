/*
 * Defines the contract for a mail category feedback plate that is given an access invoker, shown
 * or hidden, and sent feedback for a message. It exposes its state both as flows and as
 * synchronous getters that mirror the view state fields.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback

import kotlinx.coroutines.flow.Flow
import ru.pelraro.logic.content.InteractorAccessInvoker

interface MailCategoryFeedbackInteractor {
    
    fun setVisible(isVisible: Boolean)
    
    fun attach(accessor: InteractorAccessInvoker)
    
    fun dismiss()
    
    fun release()
    
    fun sendFeedback(category: String, messageId: String, otherCategory: Boolean)
    
    fun setNew(isNew: Boolean)
    
    fun reset()
    
    fun getViewState(): Flow<MailCategoryFeedbackViewState>
    
    /**
     * Emits only the progress flag, separate from the full view state flow.
     */
    fun observeInProgress(): Flow<Boolean>
    
    fun isNewMessage(): Boolean
    
    fun isInProgress(): Boolean
    
    fun isFeedbackSent(): Boolean
    
    /**
     * feedbackResult stays null until a send completes; initialIsNewSet separates a false isNew
     * that was never set from one set explicitly.
     */
    data class MailCategoryFeedbackViewState(
        val inProgress: Boolean,
        val feedbackSent: Boolean = false,
        val initialIsNewSet: Boolean = false,
        val isNew: Boolean = false,
        val feedbackResult: CategoryFeedbackResult? = null,
    )
    
}
