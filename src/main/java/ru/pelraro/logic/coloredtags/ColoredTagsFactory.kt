/*
 * Builds Material Chip views for mail labels, styling known colored tags and falling back to a
 * custom style for any other label. createChip maps the label string to a Tag entry, inflates the
 * chip layout, then sets clickability and close icon, text, text and icon color, and background
 * from theme attributes resolved against the chip. TagsComparator orders both Tag entries and
 * labels by their position in a caller-supplied list.
 */
package ru.pelraro.logic.coloredtags

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import com.fly.app.mail.R
import com.google.android.material.chip.Chip
import com.google.android.material.color.MaterialColors

class ColoredTagsFactory {

    /**
     * Each entry pairs a label value with an optional string resource and theme attributes for its
     * text and background colors.
     */
    enum class Tag(
        val value: String,
        @StringRes val text: Int?,
        @AttrRes val textColor: Int,
        @AttrRes val background: Int
    ) {
        URGENT(
            "tagged_urgent",
            R.string.colored_tag_urgent,
            R.attr.mailAppColorTagUrgentText,
            R.attr.mailAppColorTagUrgent
        ),
        IMPORTANT(
            "tagged_important",
            R.string.colored_tag_important,
            R.attr.mailAppColorTagImportantText,
            R.attr.mailAppColorTagImportant
        ),
        NEEDS_REPLAY(
            "tagged_needs_reply",
            R.string.colored_tag_needs_reply,
            R.attr.mailAppColorTagNeedsReplyText,
            R.attr.mailAppColorTagNeedsReply
        ),
        DOCUMENTS(
            "tagged_documents",
            R.string.colored_tag_documents,
            R.attr.mailAppColorTagDocumentsText,
            R.attr.mailAppColorTagDocuments
        ),
        PERSONAL(
            "tagged_personal",
            R.string.colored_tag_personal,
            R.attr.mailAppColorTagPersonalText,
            R.attr.mailAppColorTagPersonal
        ),
        /**
         * Fallback for unmatched labels: the null text makes applyText show the raw label instead.
         */
        UNKNOWN(
            "",
            null,
            R.attr.mailAppColorTagCustomText,
            R.attr.mailAppColorTagCustom
        );

        companion object {
            fun getSortedTags(customOrder: List<String>): List<Tag> {
                return values().toMutableList().apply {
                    sortWith(object : TagsComparator<Tag>(customOrder) {
                        override fun getKey(tag: Tag): String = tag.value
                    })
                }
            }

            /**
             * Linear scan comparing value exactly; a label matching no entry yields UNKNOWN.
             */
            fun fromValue(tag: String): Tag {
                with(values()) {
                    forEach { value ->
                        if (value.value == tag) {
                            return value
                        }
                    }
                    return UNKNOWN
                }
            }

            /**
             * Index of the last entry, UNKNOWN, since it is declared last.
             */
            fun getLastIndex(): Int {
                return values().size - 1
            }
        }
    }

    abstract class TagsComparator<T>(private val customOrders: List<String>) : Comparator<T> {
        abstract fun getKey(tag: T): String

        /**
         * Finds each key's first index in customOrders and compares them, returning as soon as
         * both are found. Example with order [b, a]: comparing a with b sets tagOne to 0 and
         * indexOfTag to 1, returning 1, so a sorts after b.
         */
        override fun compare(tag: T, tag1: T): Int {
            var indexOfTag = -1
            var tagOne = -1
            customOrders.forEachIndexed { index, value ->
                if (indexOfTag == -1 && value == getKey(tag)) {
                    indexOfTag = index
                } else if (tagOne == -1 && value == getKey(tag1)) {
                    tagOne = index
                }
                if (indexOfTag != -1 && tagOne != -1) {
                    return indexOfTag.compareTo(tagOne)
                }
            }
            // If either key is absent from the list, the two compare as equal, so the stable
            // sortWith keeps their input order.
            return 0
        }
    }

    private fun applyChipState(
        chip: Chip,
        withCloseIcon: Boolean,
        item: Tag
    ) {
        if (withCloseIcon) {
            with(chip) {
                isCloseIconVisible = true
                closeIconStartPadding = 0F
            }
        }
        // Clickability is set only for known tags; UNKNOWN chips keep whatever the layout defines.
        if (item != Tag.UNKNOWN) {
            chip.isClickable = withCloseIcon
        }
    }

    private fun applyBackground(
        chip: Chip,
        item: Tag
    ) {
        ColorStateList.valueOf(
            MaterialColors.getColor(chip, item.background)
        ).also { chip.chipBackgroundColor = it }
    }

    private fun applyTextColor(
        chip: Chip,
        item: Tag
    ) {
        val textColor = MaterialColors.getColor(chip, item.textColor)
        ColorStateList.valueOf(textColor)
            .also { chip.closeIconTint = it }
        chip.setTextColor(textColor)
    }

    private fun applyText(
        chip: Chip,
        item: Tag,
        def: String
    ) {
        chip.text = item.text?.let { value ->
            chip.resources.getString(value)
        } ?: def
    }

    fun createChip(
        context: Context,
        label: String,
        withCloseIcon: Boolean = false
    ): Chip {
        val item =
            Tag.fromValue(label)
        // Inflated with a null parent, so the caller attaches it; the raw label is stored as the
        // view tag.
        return (LayoutInflater.from(context).inflate(R.layout.colored_tags_chip, null) as Chip)
            .also { chip ->
                chip.tag = label
                applyChipState(chip, withCloseIcon, item)
                applyText(chip, item, label)
                applyTextColor(chip, item)
                applyBackground(chip, item)
            }
    }
}
