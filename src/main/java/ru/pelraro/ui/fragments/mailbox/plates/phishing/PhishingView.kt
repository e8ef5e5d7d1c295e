/*
 * A frame view for the phishing warning plate. bindViews picks the title and description from the
 * configured text variant, shows either the delete button or the mark-as-spam button depending on
 * deleteMode, wires all four buttons to presenter calls and attaches the inflated layout.
 * presenter, textVariant and deleteMode must all be set before bindViews runs, because the
 * lateinit fields throw if read while unset and deleteMode is read only there.
 */
package ru.pelraro.ui.fragments.mailbox.plates.phishing

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fly.app.mail.R
import ru.pelraro.config.Configuration

@SuppressLint("ViewConstructor")
class PhishingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent and attached only at the end of bindViews.
     */
    private val inflatedView: View = View.inflate(getContext(), R.layout.mailview_phishing_view, null)
    lateinit var presenter: PhishingViewPresenter
    lateinit var textVariant: Configuration.PhishingConfig.PlateTextVariant
    var deleteMode = false

    fun bindViews() {
        val title = inflatedView.findViewById<TextView>(R.id.phishing_title)
        val description = inflatedView.findViewById<TextView>(R.id.phishing_description)
        val markAsSpam = inflatedView.findViewById<View>(R.id.phishing_mark_spam)
        val deleteMessage = inflatedView.findViewById<View>(R.id.phishing_delete_email)
        val markAsNotSpam = inflatedView.findViewById<View>(R.id.phishing_mark_not_spam)
        val about = inflatedView.findViewById<View>(R.id.phishing_about)
        // Any variant other than DANGEROUS gets the fraudulent texts.
        if (textVariant == Configuration.PhishingConfig.PlateTextVariant.DANGEROUS) {
            title.text = resources.getString(R.string.plate_phishing_dangerous_title)
            description.text = resources.getString(R.string.plate_phishing_dangerous_description)
        } else {
            title.text = resources.getString(R.string.plate_phishing_fraudulent_title)
            description.text = resources.getString(R.string.plate_phishing_fraudulent_description)
        }
        // Only one of delete or mark-as-spam is switched to visible, and the other keeps the
        // visibility the layout gives it. For example, deleteMode true shows delete and leaves
        // mark-as-spam untouched.
        if (deleteMode) {
            deleteMessage.visibility = View.VISIBLE
        } else {
            markAsSpam.visibility = View.VISIBLE
        }
        markAsSpam.setOnClickListener(this::handleSpamClick)
        deleteMessage.setOnClickListener(this::handleDeleteClick)
        markAsNotSpam.setOnClickListener(this::handleNotSpamClick)
        about.setOnClickListener(this::handleAboutClick)
        addView(inflatedView)
    }

    private fun handleAboutClick(view: View) {
        presenter.onAboutClicked()
    }

    private fun handleNotSpamClick(view: View) {
        presenter.onNotSpamClicked()
    }

    private fun handleDeleteClick(view: View) {
        presenter.onDeleteClicked()
    }

    private fun handleSpamClick(view: View) {
        presenter.onSpamClicked()
    }
}
