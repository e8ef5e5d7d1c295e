/*
 * Contract between phishing plate taps and the View that handles each chosen action.
 */
package ru.pelraro.ui.fragments.mailbox.plates.phishing

interface PhishingViewPresenter {

    fun onNotSpamClicked()
    fun onSpamClicked()
    fun onAboutClicked()
    fun onDeleteClicked()

    interface View {
        fun onAbout()
        fun onDelete()
        fun onNotSpam()
        fun onSpam()
    }
}
