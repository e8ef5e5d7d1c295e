/*
 * Draws one block per meta-thread category and wires user changes to the presenter. The presenter
 * is created in onViewCreated and pushes lists of MetaThreadViewModel through showMetaThreads. The
 * first time a category appears, its block is built, given listeners, added to the container and
 * stored in a map by type. Later pushes update the stored block in place. Switch and checkbox
 * changes go to the presenter, and each change also sends an analytics event. Errors arrive as
 * string resource ids and are shown through AppReporter, with a snackbar via the host activity
 * when it supports one.
 */
package ru.pelraro.ui.fragments.settings.smartsort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment
import ru.pelraro.ui.fragments.settings.SettingsToolbar
import ru.pelraro.ui.fragments.settings.smartsort.kit.MetaThreadBlockView
import ru.pelraro.ui.fragments.settings.smartsort.kit.MetaThreadBlockViewFactory
import ru.pelraro.util.reporter.AppReporter

class SmartSortFragment : AbstractAccessFragment(), SmartSortPresenter.View {

    companion object {

        fun newInstance(): SmartSortFragment {
            return SmartSortFragment()
        }
    }

    /**
     * Keyed by category, so each type gets one block for the life of this fragment instance and
     * repeated pushes reuse it.
     */
    private val metaThreadBlockViews = mutableMapOf<MetaThreadType, MetaThreadBlockView>()

    private lateinit var blocksContainer: ViewGroup
    private lateinit var presenter: SmartSortPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.settings_fragment, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        SettingsToolbar.setup(requireActivity(), view, R.string.prefs_smart_sort)
        blocksContainer = view.findViewById(R.id.container)
        // presenterFactory comes from the base class. The presenter receives this fragment as its
        // View, so showMetaThreads and showError can be called on it.
        presenter = presenterFactory.createSmartSortPresenter(this)
    }

    override fun showMetaThreads(models: List<MetaThreadViewModel>) {
        models.forEachIndexed { index, model ->
            if (metaThreadBlockViews.containsKey(model.type)) {
                val metaThreadBlockView = metaThreadBlockViews.getValue(model.type)
                // This is the update path for an existing block. The switch and checkbox are set
                // only when the model differs from what the block shows, and listeners are
                // reattached afterwards.
                metaThreadBlockView.resetPreferences()

                if (model.isEnabled != metaThreadBlockView.isSwitchChecked) {
                    metaThreadBlockView.setSwitchChecked(model.isEnabled)
                    // Checkbox visibility follows the enabled flag: a disabled category hides its
                    // checkbox.
                    metaThreadBlockView.setCheckboxVisible(model.isEnabled)
                }
                if (model.showInFoldersListOnly != metaThreadBlockView.isCheckboxChecked) {
                    metaThreadBlockView.setCheckboxChecked(model.showInFoldersListOnly)
                }
                metaThreadBlockView.reattachListeners()
            } else {
                // The index decides the top margin. Margins are fixed when the block is created,
                // so only the order of the first push affects spacing.
                val metaThreadBlockView = createBlockView(model.type, index)
                metaThreadBlockView.setSwitchChecked(model.isEnabled)
                metaThreadBlockView.setCheckboxVisible(model.isEnabled)
                metaThreadBlockView.setCheckboxChecked(model.showInFoldersListOnly)
                // The lambda captures the model from the push that created this block. The
                // analytics status therefore uses that model's showInFoldersListOnly value, even
                // after later pushes.
                metaThreadBlockView.setSwitchListener { checked ->
                    presenter.setEnabled(model.type, checked)
                    metaThreadBlockView.setCheckboxVisible(checked)
                    MailAppDependencies.analytics(requireContext()).onMetaThreadSettingStatus(
                        model.type.name,
                        buildAnalyticsStatus(checked, model.showInFoldersListOnly)
                    )
                }
                // The lambda captures the same creation-time model, so the isEnabled sent to
                // analytics here is that model's value.
                metaThreadBlockView.setCheckboxListener { checked ->
                    presenter.setShowInFoldersOnly(model.type, checked)
                    MailAppDependencies.analytics(requireContext()).onMetaThreadSettingStatus(
                        model.type.name,
                        buildAnalyticsStatus(model.isEnabled, checked)
                    )
                }
                // Blocks are appended in the order they first arrive. The map entry stops this
                // type from being added again.
                blocksContainer.addView(metaThreadBlockView)
                metaThreadBlockViews[model.type] = metaThreadBlockView
            }
        }
    }

    private fun createBlockView(type: MetaThreadType, index: Int): MetaThreadBlockView {
        val topMargin = getBlockTopMargin(index)
        return MetaThreadBlockViewFactory.createView(type, requireActivity()).apply {
            layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(0, topMargin, 0, 0)
            }
        }
    }

    /**
     * For example, index 0 gets metathread_settings_first_block_margin, and indices 1, 2 and so on
     * get metathread_settings_space_between_blocks. Both are converted to whole pixels.
     */
    private fun getBlockTopMargin(index: Int): Int {
        return if (index == 0) {
            resources.getDimensionPixelSize(R.dimen.metathread_settings_first_block_margin)
        } else {
            resources.getDimensionPixelSize(R.dimen.metathread_settings_space_between_blocks)
        }
    }

    // Analytics status: "no" when disabled, otherwise "folder" or "full"
    private fun buildAnalyticsStatus(checked: Boolean, showInFoldersListOnly: Boolean): String {
        if (checked) {
            return if (showInFoldersListOnly) "folder" else "full"
        }
        return "no"
    }

    /**
     * text is a string resource id. If the fragment has no activity, nothing is shown.
     * SmartSortActivity implements SnackbarUpdater, so there the message is routed through its
     * snackbar delegate.
     */
    override fun showError(text: Int) {
        activity?.let { activity ->
            val builder = AppReporter.getInstance(activity).createBuilder().withMessage(text)
            if (activity is SnackbarUpdater) {
                builder.withUpdater(activity)
            }
            builder.show()
        }
    }
}
