/*
 * Binds a cloud file search result: its icon, highlighted name, folder path, pin button and a line
 * with the file's size. Row taps go to the callback with the current adapter position. Thumbnail
 * binding runs before the text fields, and CloudThumbnailLoader is called only for items that
 * carry a thumbnail.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.pelraro.search.common.extension.getColorCompat
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.Metasearch
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.databinding.SuperappsearchItemCloudBinding
import ru.pelraro.search.metasearch.util.CloudThumbnailLoader

internal class CloudFileViewHolder(
    itemView: View,
    private val cloudFileClickListener: (SearchResultUi.CloudFile, ranking: Int) -> Unit,
    private val cloudThumbnailLoader: CloudThumbnailLoader
) : SearchViewHolder<SearchResultUi.CloudFile>(itemView) {

    private val binding: SuperappsearchItemCloudBinding = SuperappsearchItemCloudBinding.bind(itemView)

    private fun bindThumbnail(item: SearchResultUi.CloudFile) {
        // The default drawable and transparent background are reset on every bind, so a file
        // without a thumbnail never keeps the image from a previously bound file.
        binding.entityIcon.setImageResource(item.defaultThumbnail)
        binding.entityIcon.setBackgroundColor(itemView.context.getColorCompat(android.R.color.transparent))

        if (item.thumbnail != null) {
            cloudThumbnailLoader.loadThumbnail(item, binding.entityIcon)
        }
    }

    override fun bind(item: SearchResultUi.CloudFile) {
        itemView.setOnClickListener { cloudFileClickListener.invoke(item, adapterPosition) }

        bindThumbnail(item)
        binding.apply {
            cloudFileTitle.text = getStyledText(item.name, item.highlightedText, false, false)
            cloudFolder.text = item.path

            // Suggest rows hide the folder path and show the pin button instead. The two views are
            // always toggled in opposite directions.
            cloudFolder.isVisible = !item.isSuggest

            btnPinFile.isVisible = item.isSuggest

            cloudFileTitleUnderline.isVisible = !item.isDirective
            // Directive items get no size line, and the text is set to null so the view drops the
            // previous item's text. For other items, the shared formatter builds the line from
            // both the byte size and the update timestamp.
            cloudFileTitleUnderline.text = if (!item.isDirective) {
                Metasearch.appModule.viewUtils.formatFileSize(item.sizeBytes, item.updTimestamp)
            } else null
        }
    }

    class Factory(
        private val cloudFileClickListener: (SearchResultUi.CloudFile, ranking: Int) -> Unit,
        private val cloudThumbnailLoader: CloudThumbnailLoader
    ) : BaseViewHolderFactory<SearchResultUi.CloudFile>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.CloudFile> =
            CloudFileViewHolder(
                inflate(parent, R.layout.superappsearch_item_cloud),
                cloudFileClickListener,
                cloudThumbnailLoader
            )
    }
}
