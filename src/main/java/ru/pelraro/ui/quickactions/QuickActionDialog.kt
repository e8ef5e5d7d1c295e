/*
 * Sheet dialog that lets the user choose which quick action, read, delete or archive, a swipe
 * performs, and stores the choice through QuickActionOptionProvider. On view creation it reports
 * the opening to analytics and shows the archive option only when the configuration enables it. It
 * then loads the stored option, checks the matching radio button, bolds its text and swaps the
 * preview image. Radio changes only update selectedOption in memory. Saving writes the option when
 * it differs from the stored one, hides the dialog and asks the host activity to show a snackbar.
 * When no new option was saved, onBeforePop reports a closed event.
 */
package ru.pelraro.ui.quickactions

import android.graphics.Outline
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

/**
 * Диалог выбора действия для quick action
 */
@AndroidEntryPoint
@LogConfig(logTag = "QuickActions", logLevel = Level.D)
class QuickActionDialog : Hilt_QuickActionDialog() {

    companion object {
        private val log = Log.getLog(QuickActionDialog::class.java)

        /**
         * Stores the promo flag in a one-entry arguments Bundle under the key
         * "QuickActionDialog.arg_for_promo".
         */
        @JvmStatic
        fun newInstance(forPromo: Boolean): QuickActionDialog = QuickActionDialog().apply {
            arguments = Bundle(1).apply {
                putBoolean("QuickActionDialog.arg_for_promo", forPromo)
            }
        }
    }

    /**
     * Each view is found once on first access; requireView() throws if one is touched before the
     * view exists.
     */
    private val imageView: ImageView by lazyView { requireView().findViewById<ImageView>(R.id.image) }
    private val saveButton: Button by lazyView { requireView().findViewById<Button>(R.id.button_save) }
    private val closeButton: ImageButton by lazyView { requireView().findViewById<ImageButton>(R.id.button_close) }
    private val optionsGroup: RadioGroup by lazyView { requireView().findViewById<RadioGroup>(R.id.options) }
    private val optionRead: RadioButton by lazyView { requireView().findViewById<RadioButton>(R.id.option_read) }
    private val optionDelete: RadioButton by lazyView { requireView().findViewById<RadioButton>(R.id.option_delete) }
    private val optionArchive: RadioButton by lazyView { requireView().findViewById<RadioButton>(R.id.option_archive) }
    private val optionProvider: QuickActionOptionProvider by lazyView { QuickActionOptionProvider(requireContext()) }
    /**
     * Loaded from storage once and cached, so it keeps the value read at first use even after
     * applySelection saves a new option.
     */
    private val currentOption: QuickActionOption by lazyView { optionProvider.loadOption() }

    /**
     * Starts as READ; restoreSelection replaces it with the stored option unless that is NONE.
     */
    private var selectedOption = QuickActionOption.READ
    /**
     * Becomes true only when a different option is actually saved, which makes onBeforePop skip
     * the closed analytics event.
     */
    private var optionChanged = false

    override fun getLayoutResId(): Int = R.layout.quick_action_dialog_layout

    override fun getPeekHeightPercent() = 100

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MailAppDependencies.analytics(requireContext()).onQuickActionOptionsDialogOpened()
        val configuration = ConfigurationRepository.from(context).configuration
        // The archive radio is made visible here only when the configuration allows archive quick
        // actions.
        if (configuration.isQuickActionArchiveEnabled()) {
            optionArchive.visibility = View.VISIBLE
        }
        applyRoundedOutline(imageView)
        // Runs before the checked-change listener is attached, so checking the initial radio
        // button does not go through onOptionChecked.
        restoreSelection()
        closeButton.setOnClickListener { onCloseClicked() }
        saveButton.setOnClickListener { onSaveClicked() }
        optionsGroup.setOnCheckedChangeListener { _, checkedId -> onOptionChecked(checkedId) }
    }

    override fun onBeforePop() {
        super.onBeforePop()
        if (!optionChanged) {
            MailAppDependencies.analytics(requireContext()).onQuickActionOptionsDialogClosed()
        }
    }

    /**
     * The option is saved only when it differs from the one loaded at start. Either way the dialog
     * hides and a 2750 ms snackbar appears, and the host activity must implement SnackbarUpdater
     * or the cast throws.
     */
    private fun applySelection() {
        if (currentOption != selectedOption) {
            optionProvider.saveOption(selectedOption)
            optionChanged = true
            MailAppDependencies.analytics(requireContext()).onQuickActionOptionSelected(selectedOption.name)
        }
        hide()
        // If the fragment is no longer attached to an activity, no snackbar is shown.
        val activity = this.activity ?: return
        val snackbarParams = SnackbarParams()
                .setMessage(getString(R.string.quick_action_dialog_message))
                .setAction(getString(R.string.quick_action_dialog_undo_label)) { onUndoClicked(activity) }
                .setDuration(2750)
        (activity as SnackbarUpdater).showParams(snackbarParams)
    }

    /**
     * The snackbar's undo action does not revert the saved option; it opens the application
     * settings screen.
     */
    private fun onUndoClicked(activity: FragmentActivity) {
        SettingsNavigator.openApplicationSettings(activity)
    }

    /**
     * Stored NONE keeps the READ default, and stored DELETE checks delete. Any other value,
     * ARCHIVE included, falls to the else branch, which checks archive and sets selectedOption to
     * ARCHIVE.
     */
    private fun restoreSelection() {
        if (currentOption != QuickActionOption.NONE && currentOption != selectedOption) {
            selectedOption = currentOption
        }
        updateImage(selectedOption)
        when (selectedOption) {
            QuickActionOption.READ -> {
                selectedOption = QuickActionOption.READ
                optionRead.isChecked = true
                updateTypeface(optionRead)
            }
            QuickActionOption.DELETE -> {
                selectedOption = QuickActionOption.DELETE
                optionDelete.isChecked = true
                updateTypeface(optionDelete)
            }
            else -> {
                selectedOption = QuickActionOption.ARCHIVE
                optionArchive.isChecked = true
                updateTypeface(optionArchive)
            }
        }
    }

    /**
     * The outline rectangle extends below the view by one corner radius, so after clipping only
     * the top corners look rounded. For example, with a 16 px radius and a 200 px tall image the
     * rectangle is 216 px high, and its bottom arcs lie outside the view.
     */
    private fun applyRoundedOutline(view: View) {
        view.clipToOutline = true
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val topRadius = requireContext().resources.getDimension(R.dimen.bottom_sheet_corner_radius)
                outline.setRoundRect(Rect(0, 0, view.measuredWidth, view.measuredHeight + topRadius.toInt()), topRadius)
            }
        }
    }

    /**
     * An unknown id only logs an error and keeps the previous selection, but the image is still
     * refreshed from selectedOption.
     */
    private fun onOptionChecked(id: Int) {
        when (id) {
            R.id.option_read -> {
                selectedOption = QuickActionOption.READ
                updateTypeface(optionRead)
            }
            R.id.option_delete -> {
                selectedOption = QuickActionOption.DELETE
                updateTypeface(optionDelete)
            }
            R.id.option_archive -> {
                selectedOption = QuickActionOption.ARCHIVE
                updateTypeface(optionArchive)
            }
            else -> {
                log.e("Unexpected option. Current option ${currentOption.name}")
            }
        }
        updateImage(selectedOption)
    }

    /**
     * Any option other than READ or DELETE shows the archive image, matching the fallback in
     * restoreSelection.
     */
    private fun updateImage(option: QuickActionOption) {
        val drawableId = when (option) {
            QuickActionOption.READ -> R.drawable.quick_action_image_read
            QuickActionOption.DELETE -> R.drawable.quick_action_image_delete
            else -> R.drawable.quick_action_image_archive
        }
        imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, drawableId, null))
    }

    /**
     * Bolds the given button and sets the other two to normal, so at most one option label is bold
     * at a time.
     */
    private fun updateTypeface(button: RadioButton) {
        optionRead.setTypeface(null, if (optionRead == button) Typeface.BOLD else Typeface.NORMAL)
        optionDelete.setTypeface(null, if (optionDelete == button) Typeface.BOLD else Typeface.NORMAL)
        optionArchive.setTypeface(null, if (optionArchive == button) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun onCloseClicked() {
        hide()
    }

    private fun onSaveClicked() {
        applySelection()
    }

    /**
     * Builds an unsynchronized lazy, so each property must be read from a single thread, as the
     * view callbacks here are.
     */
    private fun <T> lazyView(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
}
