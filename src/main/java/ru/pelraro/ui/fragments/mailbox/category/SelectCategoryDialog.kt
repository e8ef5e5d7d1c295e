/*
 * Shows the mail categories for one message in a dialog and forwards user actions to a presenter,
 * which calls back through the View interface. newInstance stores the highlighted view model, the
 * header info and the view type as serializable arguments. onCreate reads the last two and builds
 * the presenter. onCreateDialog then builds the adapter, asks the presenter to highlight the
 * stored category and creates the alert dialog. Item clicks, cancels and dismissals go back to the
 * presenter, and each choice reaches the target fragment through sendResult after the dialog
 * dismisses itself.
 */
package ru.pelraro.ui.fragments.mailbox.category

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import androidx.fragment.app.FragmentActivity

import com.fly.app.mail.R

import java.io.Serializable

import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MetaThreadCategory
import ru.pelraro.logic.converter.CategoryViewModelConverter
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.dialogs.ResultReceiverDialog
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter
import ru.pelraro.uikit.dialog.AlertDialog

class SelectCategoryDialog : ResultReceiverDialog(), SelectCategoryPresenter.View {
    companion object {

        @JvmStatic
        fun newInstance(headerInfo: HeaderInfo, context: Context, type: Configuration.CategoryChangeBehavior.ViewType): SelectCategoryDialog {
            val dialog = SelectCategoryDialog()
            val bundle = Bundle().apply {
                // The view model is built here, while the caller's context is available, and is
                // read back in onCreateDialog.
                putSerializable("hig_cat",
                        CategoryViewModelConverter.toCategoryViewModel(headerInfo, context))
                putSerializable("header_info", headerInfo)
                putSerializable("view_type", type)
            }
            dialog.putCancelAfterConfigChange(bundle)
            dialog.arguments = bundle
            return dialog
        }

    }

    /**
     * Set in onCreate; every click, cancel and dismiss handler below depends on it.
     */
    private lateinit var mSelectCategoryPresenter: SelectCategoryPresenter

    /**
     * Created in onCreateDialog, and showCategories writes into it, so categories can only be
     * shown after the dialog is created.
     */
    private lateinit var mSectionedListAdapter: SectionedListAdapter

    private lateinit var viewType: Configuration.CategoryChangeBehavior.ViewType

    private lateinit var headerInfo: HeaderInfo

    /**
     * Lets a section be read as "cats of TYPE" and returns an empty list when the type is missing;
     * for example, a map holding only TRANSACTION yields emptyList() for METATHREAD.
     */
    private infix fun Map<SelectCategoryPresenter.View.ViewModel.Type, List<SelectCategoryPresenter.View.ViewModel>>.of(
            type: SelectCategoryPresenter.View.ViewModel.Type
    ): List<SelectCategoryPresenter.View.ViewModel> =
            getOrElse(type) { emptyList() }


    private fun createResultIntent(selectedCategory: Serializable?) = Intent().apply {
        putExtra("extra_selected_category", selectedCategory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a context, the dialog falls back to the silent listener, so category changes are
        // not reported instead of failing.
        val categoryChangedListener = context?.let { CategoryChangedReporter(it) }
                ?: EmptyCategoryChangeReporter()
        // Requires arguments built by newInstance; without them, viewType and headerInfo stay
        // unset and reading them below throws.
        arguments?.run {
            viewType = getSerializable("view_type") as Configuration.CategoryChangeBehavior.ViewType
            headerInfo = getSerializable("header_info") as HeaderInfo
        }
        mSelectCategoryPresenter = SelectCategoryPresenterImpl(this,
                context,
                headerInfo,
                ConfigurationRepository.from(context).configuration,
                viewType,
                categoryChangedListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity: FragmentActivity = activity!!
        mSectionedListAdapter = createAdapter(activity)
        (arguments?.getSerializable("hig_cat") as? SelectCategoryPresenter.View.ViewModel)?.let {
            mSelectCategoryPresenter.highlightCategory(it)
        }
        return AlertDialog
                .Builder(activity, R.style.SelectCategoryDialog)
                .setTitle(R.string.mail_category)
                .setAdapter(mSectionedListAdapter, null)
                .setCancelable(true)
                .setNegativeButton(com.vk.qr.R.string.cancel, this::onCancelClicked)
                .create()
                .also {
                    // Removes the list's default divider and pressed highlight.
                    it.listView.setDivider(null)
                    it.listView.selector = (ColorDrawable(Color.TRANSPARENT))
                    // Clicks are handled on the list view because the listener given to setAdapter
                    // is null.
                    it.listView.setOnItemClickListener(this::onItemClicked)
                }
                .dialog
    }


    private fun createAdapter(context: Context): SectionedListAdapter =
            CategoriesSectionedAdapter(context)

    /**
     * Adds sections in a fixed order: metathreads only when there are any, then transaction
     * categories, then the no-category entry.
     */
    override fun showCategories(cats: Map<SelectCategoryPresenter.View.ViewModel.Type, List<SelectCategoryPresenter.View.ViewModel>>) {
        val metathreadList = cats of SelectCategoryPresenter.View.ViewModel.Type.METATHREAD
        val hasMetathreads = metathreadList.isNotEmpty()
        if (hasMetathreads) {
            mSectionedListAdapter.addSection(SectionedListAdapter.Section(
                    CategorySection(context, metathreadList)))
        }
        mSectionedListAdapter.addSection(
                SectionedListAdapter.Section(
                        CategorySection(context,
                                cats[SelectCategoryPresenter.View.ViewModel.Type.TRANSACTION]),
                        metathreadList.isNotEmpty()

                )
        )
        mSectionedListAdapter.addSection(
                SectionedListAdapter.Section(
                        CategorySection(context,
                                cats[SelectCategoryPresenter.View.ViewModel.Type.NO_CATEGORY]),
                        true

                )
        )

    }

    /**
     * The cancel button reports a cancellation, which is separate from onDismissed, used for other
     * ways of closing.
     */
    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        mSelectCategoryPresenter.onCancelled()
    }

    private fun onItemClicked(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // position indexes the adapter's flat item list, so getItem must return a view model at
        // every clickable position or the cast throws.
        mSelectCategoryPresenter.selectCategory(mSectionedListAdapter.getItem(position) as SelectCategoryPresenter.View.ViewModel)
    }

    /**
     * A cancel after a configuration change and a dismissal without a result both reach the
     * presenter as a plain dismissal.
     */
    override fun onCancelAfterConfigChange() {
        mSelectCategoryPresenter.onDismissed()
    }

    override fun onDismissedWithoutResult() {
        mSelectCategoryPresenter.onDismissed()
    }

    override fun onMetaThreadCategorySelected(selectedCategory: MetaThreadCategory?) {
        // The dialog closes with state loss allowed, so the call does not throw if it arrives
        // after state is saved; a null category is sent as a null extra.
        dismissAllowingStateLoss()
        sendResult(Activity.RESULT_OK, createResultIntent(selectedCategory))
    }

    /**
     * Instead of returning the choice directly, this opens a confirmation dialog aimed at the same
     * target fragment under CHANGE_CATEGORY_WITH_FILTER, so its answer goes to the fragment that
     * opened this dialog; the pending category is still sent here with its own result code.
     */
    override fun showConfirmation(toConfirm: MailItemTransactionCategory?) {
        dismissAllowingStateLoss()
        ConfirmSelectCategoryDialog.newInstance(headerInfo, toConfirm, viewType)
                .apply {
                    setTargetFragmentWithCode(this@SelectCategoryDialog.targetFragment, RequestCode.CHANGE_CATEGORY_WITH_FILTER)
                }
                .show(fragmentManager!!, "confirm")

        sendResult(8500, createResultIntent(toConfirm))
    }
}
