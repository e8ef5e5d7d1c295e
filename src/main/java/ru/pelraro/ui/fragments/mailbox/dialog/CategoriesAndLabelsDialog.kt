/*
 * Shows an alert dialog that lists transaction categories, labels, or both, depending on which of
 * two mailbox features are enabled. onCreateDialog reads the feature flags, and createAdapter
 * turns the configuration into a flat list of section titles and category rows. The adapter
 * renders that list with one of two view holders, chosen by each item's type. Tapping a row sends
 * an OK result whose intent carries the chosen category under "selected_category", while the
 * negative button only dismisses the dialog. The injected repository and data manager must be set
 * before onCreateDialog reads them.
 */
package ru.pelraro.ui.fragments.mailbox.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.search.common.extension.getViewString
import ru.pelraro.ui.fragments.mailbox.dialog.CategoriesAndLabelsDialog.AdapterItem.CategoryItem
import ru.pelraro.ui.fragments.mailbox.dialog.CategoriesAndLabelsDialog.AdapterItem.TitleItem
import ru.pelraro.uikit.dialog.AlertDialog
import ru.pelraro.util.resolveThemeColor

@AndroidEntryPoint
class CategoriesAndLabelsDialog : Hilt_CategoriesAndLabelsDialog() {

    companion object {
        fun createInstance(): CategoriesAndLabelsDialog = CategoriesAndLabelsDialog()
    }

    /**
     * The type number selects the view holder: 0 for category rows and 1 for section titles. A new
     * subtype needs its own number and a branch in onCreateViewHolder, which throws on any unknown
     * type.
     */
    sealed class AdapterItem(val type: Int) {
        data class CategoryItem(
            val iconColor: Int,
            @StringRes val titleResId: Int,
            @DrawableRes val drawableResId: Int,
            val category: MailItemTransactionCategory
        ) : AdapterItem(0)

        data class TitleItem(@StringRes val titleId: Int) : AdapterItem(1)
    }

    abstract class OnItemClickListener

    private class CategoriesAndLabelsAdapter(
        private val items: List<AdapterItem>,
        val onItemClickListener: (CategoryItem) -> Unit
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int) = items[position].type

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> inflater.inflate(R.layout.category_and_label_list_item, parent, false)
                    .let { CategoriesAndLabelsViewHolder(it) { item -> onItemClickListener(item) } }
                1 -> inflater.inflate(R.layout.category_title_list_item, parent, false)
                    .let { TitlesViewHolder(it) }
                else -> throw IllegalArgumentException("wrong view type")
            }
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The casts depend on getItemViewType having created the holder kind that matches the
            // item at the same position.
            when (holder) {
                is TitlesViewHolder -> holder.bind(items[position] as AdapterItem.TitleItem)
                is CategoriesAndLabelsViewHolder -> holder.bindView(items[position] as CategoryItem)
            }
        }

        private class CategoriesAndLabelsViewHolder(
            itemView: View,
            private val onItemClickListener: (CategoryItem) -> Unit
        ) :
            RecyclerView.ViewHolder(itemView) {
            private val iconView = itemView.findViewById<ImageView>(com.vk.superapp.R.id.category_icon)
            private val nameView = itemView.findViewById<TextView>(R.id.category_name)

            fun bindView(item: CategoryItem) {
                iconView.setImageResource(item.drawableResId)
                iconView.imageTintList = ColorStateList.valueOf(item.iconColor)
                // The tag holds the title's string, taken from titleResId through getViewString,
                // next to the icon.
                iconView.tag = iconView.getViewString(item.titleResId)
                nameView.setText(item.titleResId)
                // The listener is set again on every bind, so a recycled holder reports the item
                // it currently shows and not an earlier one.
                itemView.setOnClickListener { onItemClickListener(item) }
            }
        }

        private class TitlesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val titleView: TextView = view.findViewById(com.vk.superapp.R.id.category_title)

            fun bind(titleItem: AdapterItem.TitleItem) {
                titleView.setText(titleItem.titleId)
            }
        }
    }

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    @Inject
    lateinit var dataManager: DataManager

    private fun createAdapter(
        isCategorySearchSupported: Boolean,
        isSearchByLabelsSupported: Boolean
    ): CategoriesAndLabelsAdapter {
        // With both features enabled the list reads: category title, category rows, label title,
        // label rows. Section titles are added only when both sections are present.
        val adapterItems = mutableListOf<AdapterItem>()
        val conf = configurationRepository.configuration
        if (isCategorySearchSupported) {
            if (isSearchByLabelsSupported) {
                adapterItems.add(TitleItem(R.string.advanced_search_transaction_category))
            }

            // The basic list is used only when extended categories are off and label search is
            // off. For example, categories on, labels off and extended off gives the basic list,
            // while turning labels on switches to the extended list whatever the extended setting
            // is.
            val transactionCategories = if (!conf.isExtendedCategoriesEnabled() && !isSearchByLabelsSupported) {
                conf.basicTransactionCategories()
            } else {
                conf.extendedTransactionCategories()
            }

            // Categories whose transactionInfo is null are dropped, because the row has no title,
            // icon or color to show for them.
            adapterItems += transactionCategories.mapNotNull { category ->
                category.transactionInfo?.let { createCategoryItem(category, it) }
            }
        }

        if (isSearchByLabelsSupported) {
            if (isCategorySearchSupported) {
                adapterItems.add(TitleItem(R.string.advanced_search_label))
            }

            adapterItems += conf.labelCategories().mapNotNull { category ->
                category.transactionInfo?.let { createCategoryItem(category, it) }
            }
        }

        // Any tapped row ends the dialog's choice by passing RESULT_OK and the selected category
        // to sendResult.
        return CategoriesAndLabelsAdapter(adapterItems) { item ->
            sendResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("selected_category", item.category)
                }
            )
        }
    }

    private fun createCategoryItem(
        category: MailItemTransactionCategory,
        info: MailItemTransactionCategory.TransactionInfo
    ): CategoryItem {
        val activity = requireActivity()
        // The theme attribute is resolved to a concrete color here, so each row gets a ready color
        // and binding does no theme lookups.
        val iconColor = activity.resolveThemeColor(info.colorAttr)
        return CategoryItem(
            iconColor = iconColor,
            titleResId = info.titleRes,
            drawableResId = info.iconRes,
            category = category
        )
    }

    private var views: MutableMap<Int, View> = LinkedHashMap()

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val featuresContext = dataManager.mailboxContext
        // Both flags come from the mailbox context of the data manager. requireContext throws if
        // the fragment is not attached.
        val isCategorySearchSupported = featuresContext.isFeatureEnabled(MailFeature.transactionCategory, requireContext())
        val isSearchByLabelsSupported = featuresContext.isFeatureEnabled(MailFeature.labelsSearch, requireContext())

        val builder = AlertDialog.Builder(requireActivity())

        (LayoutInflater.from(requireContext()).inflate(R.layout.categories_recycler, null) as RecyclerView).apply {
            adapter = createAdapter(isCategorySearchSupported, isSearchByLabelsSupported)
        }.also(builder::setView)


        // When neither feature is enabled, no title is set and the list is empty, leaving only the
        // cancel button.
        if (isCategorySearchSupported && isSearchByLabelsSupported) {
            builder.setTitle(R.string.advanced_search_category_or_label)
        } else if (isCategorySearchSupported) {
            builder.setTitle(R.string.advanced_search_transaction_category)
        } else if (isSearchByLabelsSupported) {
            builder.setTitle(R.string.advanced_search_label)
        }

        builder.setNegativeButton(com.vk.qr.R.string.cancel) { dialog, _ -> dialog.dismiss() }
        return builder.create().dialog
    }

    fun clearViews() {
        views.clear()
    }

    /**
     * The map is cleared after the base teardown so that no views outlive the fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
