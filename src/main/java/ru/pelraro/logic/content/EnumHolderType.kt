/*
 * Holder kinds, each keyed by an integer view type value.
 */
package ru.pelraro.logic.content

enum class EnumHolderType(val value: Int) {
    UNKNOWN(-1), HEADER(0), FOLDER(1), FOOTER(2);
    companion object {
        @JvmStatic
        fun getHolderEnum(viewType: Int) = fromViewType(viewType)
        /**
         * Scans values in order; an unmatched view type such as 5 yields UNKNOWN, whose value is
         * -1.
         */
        fun fromViewType(viewType: Int): EnumHolderType {
            for (type in values()) {
                if (type.value == viewType) return type
            }
            return UNKNOWN
        }
    }
}
