/*
 * Decides whether to show a plate that asks the user to confirm a message's category, renders it,
 * and passes on the answer. shouldShowPlate checks the remote configuration, the plate type, an
 * optional one-day repeat limit, the category name and whether the message is new.
 * showPlateIfNeeded then fills in the title and button handlers and records the first display in
 * analytics. Yes and No go to the view model's confirmCategory, and Don't know dismisses the
 * plate. The view model calls back through onVisibilityChanged to attach or detach the inflated
 * view, and through onViewStateChanged to report results and lock the buttons.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback

import android.content.SharedPreferences
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils.DAY_IN_MILLIS
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import com.fly.app.mail.R

import java.util.Locale

import org.json.JSONObject

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "MailCategoryFeedbackViewDelegate")
class MailCategoryFeedbackViewDelegate(
        private val activity: FragmentActivity,
        private val prefs: SharedPreferences,
        private val analytics: MailAppAnalytics,
        private val plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        private val viewDelegateOwner: CategoryFeedbackOwner,
        viewModelObtainer: ViewModelObtainer,
        accessor: InteractorAccessInvoker
) : MailCategoryFeedbackViewModel.ViewDelegate {
    /**
     * Host that supplies the message being viewed and its header, and shows short messages to the
     * user; a null from either getter stops the plate logic early.
     */
    interface CategoryFeedbackOwner {
        fun getHeaderInfo(): HeaderInfo?
        fun getMessageContent(): MailMessageContent?
        fun showMessage(@StringRes messageId: Int)
    }

    private val log = Log.getLog(MailCategoryFeedbackViewDelegate::class.java)
    /**
     * Read once at construction, so configuration changes made later are not seen by this
     * delegate.
     */
    private val feedbackConfig = ConfigurationRepository.from(activity).configuration.categoryFeedback

    /**
     * Inflated on first access without a parent; the same instance is reused for every add and
     * remove on plateViewOwner.
     */
    private val plateView: View by lazy {
        View.inflate(activity, R.layout.mail_view_category_feedback_plate, null)
    }

    /**
     * Params carries the accessor that the view model attaches to its interactor in onDataSet.
     */
    private var viewModel = viewModelObtainer.obtainViewModelWithData(MailCategoryFeedbackViewModel::class.java, this, MailCategoryFeedbackViewModel.Params(accessor))

    /**
     * Only plate type 1 is rendered, and an unrecognised category returns before anything is
     * drawn. The title and listeners are rebuilt on every call. Enabling happens only while the
     * interactor reports no feedback sent. The analytics event is also guarded by the view model's
     * wasShown flag, so it fires once per view model.
     */
    fun showPlateIfNeeded() {
        val messageContent = viewDelegateOwner.getMessageContent() ?: return

        if (messageContent.userFeedbackPlate == 1) {
            val titleId = getCategoryTitleRes(messageContent) ?: return
            showPlate(titleId, messageContent)
            if (!viewModel.isPlateShown) {
                log.i("User Feedback Plate should be shown")
                viewModel.enablePlate()
                if (!viewModel.wasShown()) {
                    val category = messageContent.userFeedbackCategory
                    val feedbackCategories = joinCategories(messageContent.rawCategoriesMeta)
                    val matches = matchesCategoryMeta(category, feedbackCategories)
                    analytics.onCategoryFeedbackPlateShown(category, feedbackCategories, matches)
                    viewModel.setWasShown(true)
                }
            }
        } else {
            log.d("Wrong User Feedback Plate")
        }
    }

    /**
     * Substring check against the joined string: "travel" in "order_travel" gives true, and a
     * blank category gives false; "news" also matches inside "newsletter".
     */
    private fun matchesCategoryMeta(category: String, categoryAntispam: String) = category.isNotBlank() && categoryAntispam.contains(category)

    /**
     * Lowercases and underscore-joins the "categories" array, so {"categories":["Order","Travel"]}
     * becomes "order_travel". Null or empty input, a missing or empty array, and any parse or type
     * error all give NO_CATEGORIES.
     */
    private fun joinCategories(categoriesMeta: String?): String {
        if (categoriesMeta.isNullOrEmpty()) {
            return NO_CATEGORIES
        }

        return try {
            val categories = JSONObject(categoriesMeta).optJSONArray("categories")?.toLowercaseList()
            if (!categories.isNullOrEmpty()) categories.joinToString("_") else NO_CATEGORIES
        } catch (e: Exception) {
            log.e("Can't parse meta category for category feedback")
            NO_CATEGORIES
        }
    }

    /**
     * Matching is case-insensitive here because parseCategory uppercases the name. A null category
     * or a name outside Category gives null, which makes showPlateIfNeeded skip the plate.
     */
    private fun getCategoryTitleRes(messageContent: MailMessageContent): Int? {
        return when (parseCategory(messageContent.userFeedbackCategory ?: return null)) {
            Category.ORDER -> R.string.category_feedback_name_order
            Category.TRAVEL -> R.string.category_feedback_name_travel
            Category.FINANCE -> R.string.category_feedback_name_finance
            Category.REGISTRATION -> R.string.category_feedback_name_registration
            Category.EVENT -> R.string.category_feedback_name_event
            Category.FEES -> R.string.category_feedback_name_fees
            Category.SOCIAL -> R.string.category_feedback_name_social
            Category.NEWS -> R.string.category_feedback_name_news
            Category.NEWSLETTER -> R.string.category_feedback_name_newsletter
            else -> null
        }
    }

    /**
     * The message's own category and id are passed, and the view model decides what is actually
     * sent for NO.
     */
    private fun sendConfirmAction(feedback: MailCategoryFeedbackViewModel.ConfirmAction, messageContent: MailMessageContent) {
        viewModel.confirmCategory(feedback, messageContent.userFeedbackCategory, messageContent.id)
    }

    /**
     * The bold span covers the first occurrence of the category name in the formatted title. For
     * example, a name of length 6 found at index 20 is bolded over 20 to 26. Each listener
     * captures this messageContent, so a later call replaces the listeners with ones bound to the
     * newer message.
     */
    private fun showPlate(@StringRes categoryNameId: Int, messageContent: MailMessageContent) {
        val categoryName = activity.resources.getString(categoryNameId)
        val fullText = activity.resources.getString(R.string.category_feedback_title_text, categoryName)
        val firstIndex = fullText.indexOf(categoryName)
        val lastIndex = firstIndex + categoryName.length
        val textForBoldStyle = SpannableStringBuilder(fullText)

        textForBoldStyle.setSpan(StyleSpan(Typeface.BOLD), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        plateView.apply {
            findViewById<TextView>(R.id.plate_title)?.text = textForBoldStyle

            findViewById<View>(R.id.plate_yes_button)?.setOnClickListener {
                sendConfirmAction(MailCategoryFeedbackViewModel.ConfirmAction.YES, messageContent)
                trackClick("yes", messageContent)
            }
            findViewById<View>(R.id.plate_no_button)?.setOnClickListener {
                sendConfirmAction(MailCategoryFeedbackViewModel.ConfirmAction.NO, messageContent)
                trackClick("no", messageContent)
            }
            findViewById<View>(R.id.plate_dontknow_button)?.setOnClickListener {
                viewModel.dismissPlate()
                trackClick("dont_know", messageContent)
            }
        }
    }

    /**
     * Category and match are recomputed from the message on each click, in the same way as the
     * shown event, so both events carry comparable fields.
     */
    private fun trackClick(clickValue: String, messageContent: MailMessageContent) {
        val category = messageContent.userFeedbackCategory
        val feedbackCategories = joinCategories(messageContent.rawCategoriesMeta)
        val matches = matchesCategoryMeta(category, feedbackCategories)
        analytics.onCategoryFeedbackPlateClicked(clickValue, category, feedbackCategories, matches)
    }

    /**
     * True when the stored timestamp is less than 24 hours old; a missing key reads as 0, which
     * always counts as not recent.
     */
    private fun wasShownRecently() = System.currentTimeMillis() - prefs.getLong(LAST_DATE_KEY, 0L) < DAY_IN_MILLIS

    /**
     * Attaches only when becoming visible while no feedback has been sent; every other case
     * detaches the view.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible && !viewModel.isPlateShown) {
            plateViewOwner.addView(plateView)
        } else {
            plateViewOwner.removeView(plateView)
        }
    }

    /**
     * A result is shown once and then cleared through clearResult, so a later state emission does
     * not repeat the message. All three buttons are disabled while a request is in progress.
     */
    override fun onViewStateChanged(viewState: MailCategoryFeedbackInteractor.MailCategoryFeedbackViewState) {
        val result = viewState.feedbackResult
        if (result != null) {
            when (result) {
                CategoryFeedbackResult.Error -> {
                    viewDelegateOwner.showMessage(R.string.category_feedback_error)
                }
                CategoryFeedbackResult.Success -> {
                    viewDelegateOwner.showMessage(R.string.category_feedback_sent)
                }
            }
            viewModel.clearResult()
        }
        plateView.apply {
            findViewById<View>(R.id.plate_yes_button)?.isEnabled = !viewState.inProgress
            findViewById<View>(R.id.plate_no_button)?.isEnabled = !viewState.inProgress
            findViewById<View>(R.id.plate_dontknow_button)?.isEnabled = !viewState.inProgress
        }
    }

    /**
     * The checks run from cheapest to most involved. The plate type must be listed both in the
     * configuration and in supportedPlateTypes. The recency check applies only when the
     * configuration limits it. The new-message flag is read from the header once and stored in the
     * view model, and later calls use the stored value.
     */
    fun shouldShowPlate(): Boolean {
        if (!feedbackConfig.isEnabled || viewModel.isPlateShown) return false
        val messageContent = viewDelegateOwner.getMessageContent() ?: return false
        if (!feedbackConfig.plateEnabledForPrior.contains(messageContent.userFeedbackPlate) ||
                !supportedPlateTypes.contains(messageContent.userFeedbackPlate)) return false

        if (feedbackConfig.isRecentShowLimited && wasShownRecently()) return false

        // When the header is not yet available the method returns false without storing anything,
        // so the next call tries again.
        val isNewMessage = if (!viewModel.isNewStateKnown) {
            val headerInfo = viewDelegateOwner.getHeaderInfo() ?: return false
            viewModel.setNewMessage(headerInfo.isNew)
            headerInfo.isNew
        } else if (viewModel.isNewMessage) {
            true
        } else {
            false
        }

        // isKnownCategory needs an exact lowercase name, so "Travel" fails here even though
        // getCategoryTitleRes would accept it.
        if (isKnownCategory(messageContent.userFeedbackCategory) && isNewMessage) {
            log.d("User Feedback Plate can be shown")
            return true
        }
        return false
    }

    fun hidePlate() {
        plateViewOwner.removeView(plateView)
    }

    /**
     * Turns names outside the enum into null instead of letting valueOf throw.
     */
    private fun parseCategory(categoryName: String) = try {
        Category.valueOf(categoryName.uppercase(Locale.ROOT))
    } catch (e: IllegalArgumentException) {
        null
    }

    private fun isKnownCategory(category: String?) = if (category.isNullOrEmpty()) {
        false
    } else {
        categoryNames.contains(category)
    }

    companion object {
        private enum class Category {
            ORDER, TRAVEL, FINANCE, REGISTRATION, EVENT, FEES, SOCIAL, NEWS, NEWSLETTER
        }

        private const val NO_CATEGORIES = "no_categories"
        private const val LAST_DATE_KEY = "mail_category_feedback_last_shown_date"

        /**
         * Lowercase enum names such as "order", "travel" and "newsletter", compared as exact
         * strings in isKnownCategory.
         */
        private val categoryNames = Category.values().map { it.name.lowercase(Locale.ROOT) }

        // Plate types this delegate knows how to render
        private val supportedPlateTypes = arrayOf(1)
    }
}
