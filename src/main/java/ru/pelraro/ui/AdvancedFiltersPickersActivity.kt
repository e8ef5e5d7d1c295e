/*
 * Hosts one picker dialog at a time (transaction category, date range, labels or folder), chosen
 * by the launch intent's action, and hands the user's choice back to the caller. The companion
 * builds the launch intents and reads the results back from intents or bundles, using private
 * extra keys shared by both sides. A result goes through a ResultReceiver when the launch intent
 * carried one, otherwise through setResult, and the activity then finishes. Each dialog is added
 * to the back stack, and a back-stack listener finishes the activity once the stack is empty, so
 * dismissing a picker also closes the activity.
 */
package ru.pelraro.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.ui.dialogs.FolderSelectDialog
import ru.pelraro.ui.fragments.mailbox.TransactionCategoryDialog
import ru.pelraro.ui.fragments.mailbox.dialog.CategoriesAndLabelsDialog
import ru.pelraro.ui.fragments.mailbox.dialog.folder.FoldersDialog
import ru.pelraro.ui.fragments.mailbox.filter.search.SearchMailsInteractor
import ru.pelraro.uikit.dialog.DatePeriodPickerDialog

@AndroidEntryPoint
class AdvancedFiltersPickersActivity : Hilt_AdvancedFiltersPickersActivity(),
    DatePeriodPickerDialog.DatePickerResultHandler {

    /**
     * Folders arrive asynchronously. The interactor comes from the activity-level obtainer, with a
     * factory lambda that builds it from interactorAccessor and dataManager. The folder dialog
     * opens only when foldersChannel delivers a list to showFoldersChooser.
     */
    private fun requestFolderPickerDialog() {
        val searchMailsInteractorObtainer = InteractorObtainers.forActivity(this)
        val interactorAccessor = this.interactorAccessor
        val searchMailsInteractor = searchMailsInteractorObtainer.obtain(
            SearchMailsInteractor::class.java
        ) { SearchMailsInteractor(interactorAccessor, dataManager) }
        // Observing before requestFolders is called lets the reply reach showFoldersChooser.
        searchMailsInteractor.foldersChannel.observe(::showFoldersChooser)
        searchMailsInteractor.requestFolders()
    }

    /**
     * When the launch intent carried a ResultReceiver, RESULT_OK and data's extras (not the Intent
     * itself) are sent to it; otherwise the activity result is set. In both cases the activity
     * finishes.
     */
    private fun setResultAndFinish(data: Intent) {
        val extraResultReceiver = intent.getParcelableExtra<ResultReceiver?>(EXTRA_RESULT_RECEIVER)
        if (extraResultReceiver != null) {
            extraResultReceiver.send(RESULT_OK, data.extras)
        } else {
            setResult(RESULT_OK, data)
        }
        finish()
    }

    private fun showLabelPicker() {
        // This request code makes onResult2 read the labels dialog's reply as a transaction
        // category, the same way it reads the category picker's reply.
        val dialog =
            CategoriesAndLabelsDialog.createInstance().apply { setRequestCode2(RequestCode.ADVANCED_SEARCH_CATEGORIES_AND_LABELS) }
        // The back-stack entry matters: when the dialog is popped, the listener added in onCreate
        // sees zero entries and finishes the activity.
        supportFragmentManager.beginTransaction().addToBackStack(null)
            .let { dialog.show(it, "label_picker_dialog") }
    }

    private fun showDatePicker() {
        val datePickerDialog: DatePeriodPickerDialog = DatePeriodPickerDialog()
        // Dates after the current moment cannot be selected, and the begin and end dates from the
        // launch intent are preselected; the chosen range comes back through onDateRangeSelected.
        datePickerDialog.setMaxDate(Date())
        datePickerDialog.setSelectedPeriod(beginDateFromIntent(intent), endDateFromIntent(intent))

        // Calendar arguments set the device locale's first weekday (for example Calendar.SUNDAY =
        // 1 in a US locale, Calendar.MONDAY = 2 in many European locales), the app's Caldroid
        // theme and non-square day cells.
        val caldroidArguments = Bundle()
        caldroidArguments.putInt(
            "startDayOfWeek",
            Calendar.getInstance().firstDayOfWeek
        )
        caldroidArguments.putInt("themeResource", R.style.CaldroidMailApp)
        caldroidArguments.putBoolean("squareTextViewCell", false)
        datePickerDialog.arguments = caldroidArguments

        supportFragmentManager.beginTransaction().addToBackStack(null)
            .let { datePickerDialog.show(it, "date_picker_dialog") }
    }

    private fun showFoldersChooser(folders: List<MailBoxFolder>) {
        // Only ids of restricted folders go to the dialog, as a vararg long array; for example,
        // folders 1, 5 and 9 with only folder 5 restricted give [5].
        val restrictedFolderIds = folders.filter { it.isAccessRestricted }.map { it.id }.toLongArray()
        // The current profile's login is passed to the dialog as the account.
        val account = dataManager.getCurrentContext().getProfile().login
        val dialog: FolderSelectDialog =
            FoldersDialog.newInstance(account, R.string.advanced_search_folder, *restrictedFolderIds)
                .apply { setRequestCode2(RequestCode.ADVANCED_SEARCH_FOLDER) }
        supportFragmentManager.beginTransaction().addToBackStack(null)
            .let { dialog.show(it, "folder_picker_dialog") }
    }

    private fun showTransactionCategoryPicker() {
        val categoryDialog =
            TransactionCategoryDialog.newInstance(transactionCategoryFromIntent(intent)).apply {
                setRequestCode2(RequestCode.ADVANCED_SEARCH_TRANSACTION_CATEGORY)
            }

        supportFragmentManager.beginTransaction().addToBackStack(null)
            .let { categoryDialog.show(it, "transaction_picker_dialog") }
    }

    /**
     * Either end of the range may be null; it is stored as a null extra, and getDateFromBundle
     * then returns null for it.
     */
    override fun onDateRangeSelected(from: Date?, to: Date?) {
        setResultAndFinish(
            Intent().apply {
                putExtra(EXTRA_BEGIN_DATE, from)
                putExtra(EXTRA_END_DATE, to)
            }
        )
    }

    /**
     * Non-OK results and unrecognised request codes go to the superclass. A handled result is
     * turned into the extras that the companion's FromBundle readers expect, and the activity then
     * finishes.
     */
    override fun onResult2(requestCode: RequestCode?, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) {
            super.onResult2(requestCode, resultCode, data)
            return
        }

        when (requestCode) {
            // Both dialogs report a MailItemTransactionCategory under "selected_category". The
            // display name comes from transactionInfo's titleRes and stays null when there is no
            // category or no transactionInfo.
            RequestCode.ADVANCED_SEARCH_TRANSACTION_CATEGORY,
            RequestCode.ADVANCED_SEARCH_CATEGORIES_AND_LABELS -> {
                val category = data?.getSerializableExtra("selected_category") as MailItemTransactionCategory?
                val result = Intent()
                result.putExtra(EXTRA_TRANSACTION_CATEGORY, category)
                val transactionInfo = category?.transactionInfo
                val categoryName = transactionInfo?.let { getString(it.titleRes) }
                result.putExtra(EXTRA_TRANSACTION_CATEGORY_NAME, categoryName)
                setResultAndFinish(result)
            }
            RequestCode.ADVANCED_SEARCH_FOLDER -> {
                // A missing data intent and a missing "folder_id" extra both give -1L, which is
                // passed to getFolderById unchanged.
                val folderId = data?.getLongExtra("folder_id", -1L)
                    ?: -1L
                // The lookup returns the folder directly, with accessibilityErrorDelegate wrapped
                // in an AccessCallBackHolder. The folder is stored as a Parcelable, and its name
                // is resolved with this activity as the Context.
                val folder = dataManager
                    .getFoldersManager()
                    .getFolderById(AccessCallBackHolder(accessibilityErrorDelegate, null), folderId)
                setResultAndFinish(
                    Intent().apply {
                        putExtra(EXTRA_FOLDER, folder as Parcelable)
                        putExtra(EXTRA_FOLDER_NAME, folder.getName(this@AdvancedFiltersPickersActivity))
                    }
                )
            }
            else -> {
                super.onResult2(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Factories and readers share these private keys, so callers never deal with the extra names
     * themselves.
     */
    companion object {

        private const val EXTRA_RESULT_RECEIVER = "extra_result_receiver"
        private const val EXTRA_BEGIN_DATE = "extra_begin_date"
        private const val EXTRA_TRANSACTION_CATEGORY = "extra_transaction_category"
        private const val EXTRA_TRANSACTION_CATEGORY_NAME = "extra_transaction_category_name"
        private const val EXTRA_END_DATE = "extra_end_date"
        private const val EXTRA_FOLDER = "extra_folder"
        private const val EXTRA_FOLDER_NAME = "extra_folder_name"

        /**
         * The action decides which picker onCreate opens; an action other than these four opens no
         * dialog.
         */
        private const val ACTION_DATE_PICKER = "action_date_picker"
        private const val ACTION_FOLDER_PICKER = "action_folder_picker"
        private const val ACTION_TRANSACTION_CATEGORY_PICKER = "action_transaction_picker"
        private const val ACTION_LABEL_PICKER = "action_label_picker"

        /**
         * Each factory targets this activity and sets its action. The ResultReceiver is added only
         * when it is non-null; without it, setResultAndFinish falls back to setResult.
         */
        fun createLabelPickerIntent(context: Context, resultReceiver: ResultReceiver?): Intent = createBaseIntent(context).apply {
            action = ACTION_LABEL_PICKER
            resultReceiver?.let { putExtra(EXTRA_RESULT_RECEIVER, resultReceiver) }
        }

        fun createDatePickerIntent(context: Context, selectedBeginDate: Date?, selectedEndDate: Date?, resultReceiver: ResultReceiver?): Intent =
            createBaseIntent(context).apply {
                action = ACTION_DATE_PICKER
                // The current selection travels in the intent so that showDatePicker can preselect
                // it; a null date is stored as a null extra.
                putExtra(EXTRA_BEGIN_DATE, selectedBeginDate)
                putExtra(EXTRA_END_DATE, selectedEndDate)
                resultReceiver?.let { putExtra(EXTRA_RESULT_RECEIVER, resultReceiver) }
            }

        fun createFolderPickerIntent(context: Context, resultReceiver: ResultReceiver?): Intent =
            createBaseIntent(context).apply {
                action = ACTION_FOLDER_PICKER
                resultReceiver?.let { putExtra(EXTRA_RESULT_RECEIVER, resultReceiver) }
            }

        fun createTransactionPickerIntent(context: Context, selectedTransactionCategory: MailItemTransactionCategory?, resultReceiver: ResultReceiver?): Intent =
            createBaseIntent(context).apply {
                action = ACTION_TRANSACTION_CATEGORY_PICKER
                // The current category travels in the intent so that showTransactionCategoryPicker
                // can preselect it.
                putExtra(EXTRA_TRANSACTION_CATEGORY, selectedTransactionCategory)
                resultReceiver?.let { putExtra(EXTRA_RESULT_RECEIVER, resultReceiver) }
            }

        /**
         * The FromIntent readers return null when the intent has no extras at all; the FromBundle
         * readers return null when their key is absent.
         */
        fun beginDateFromIntent(intent: Intent): Date? {
            val bundle = intent.extras
            return if (bundle != null) {
                beginDateFromBundle(bundle)
            } else null
        }

        fun beginDateFromBundle(bundle: Bundle) = getDateFromBundle(bundle, EXTRA_BEGIN_DATE)

        fun endDateFromIntent(intent: Intent): Date? {
            val bundle = intent.extras
            return if (bundle != null) {
                endDateFromBundle(bundle)
            } else null
        }

        private fun getDateFromBundle(bundle: Bundle, key: String): Date? {
            // An absent key gives null, and casting to Date? lets that null pass through.
            val serializable = bundle.getSerializable(key)
            return serializable as Date?
        }

        fun endDateFromBundle(bundle: Bundle) = getDateFromBundle(bundle, EXTRA_END_DATE)

        fun folderFromIntent(intent: Intent): MailBoxFolder? {
            val bundle = intent.extras
            return if (bundle != null) {
                folderFromBundle(bundle)
            } else null
        }

        fun folderFromBundle(bundle: Bundle): MailBoxFolder? {
            return bundle.getParcelable(EXTRA_FOLDER)
        }

        /**
         * Names were resolved inside the activity, so a caller gets display strings without
         * needing a Context or resources.
         */
        fun folderNameFromBundle(bundle: Bundle) = bundle.getString(EXTRA_FOLDER_NAME)

        fun transactionCategoryFromIntent(intent: Intent): MailItemTransactionCategory? {
            val bundle = intent.extras
            return if (bundle != null) {
                transactionCategoryFromBundle(bundle)
            } else null
        }

        fun transactionCategoryFromBundle(bundle: Bundle): MailItemTransactionCategory? {
            // Reads the same key that createTransactionPickerIntent writes and onResult2 fills, so
            // it works on both the launch intent and the result extras.
            return bundle.getSerializable(EXTRA_TRANSACTION_CATEGORY) as MailItemTransactionCategory?
        }

        fun transactionCategoryNameFromBundle(bundle: Bundle) = bundle.getString(EXTRA_TRANSACTION_CATEGORY_NAME)

        private fun createBaseIntent(context: Context) = Intent(context, AdvancedFiltersPickersActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back-stack entries restored from an earlier instance are popped before the listener is
        // added. These pops therefore do not finish the activity, and the picker is shown again
        // from scratch.
        while (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        }
        // Close the activity once the last picker dialog has left the back stack
        supportFragmentManager.addOnBackStackChangedListener {
            // The dialog is added after this listener exists, so a count of zero here means the
            // shown picker has been popped.
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }
        // For the folder action, no dialog is pushed until the folders load, so the listener
        // cannot finish the activity before then.
        when (intent.action) {
            ACTION_TRANSACTION_CATEGORY_PICKER -> showTransactionCategoryPicker()
            ACTION_DATE_PICKER -> showDatePicker()
            ACTION_LABEL_PICKER -> showLabelPicker()
            ACTION_FOLDER_PICKER -> requestFolderPickerDialog()
        }
    }
}
