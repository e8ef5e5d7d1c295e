package ru.pelraro.ads.model.data

class InMessageBannerFilter private constructor(
    val whitelist: List<String>?,
    val frequency: Int?,
    val senderRegex: String
) {
    companion object {
        /**
         * A null whitelist stays null rather than becoming an empty list; "a,b" splits to two
         * entries with no trimming.
         */
        fun fromStrings(whitelist: String?, frequency: Int?, senderRegex: String?): InMessageBannerFilter {
            return InMessageBannerFilter(whitelist = whitelist?.split(","), frequency = frequency, senderRegex = senderRegex ?: ".*")
        }

        /**
         * A missing senderRegex falls back to ".*", which matches any sender.
         */
        fun create(whitelist: List<String>?, frequency: Int?, senderRegex: String?): InMessageBannerFilter {
            return InMessageBannerFilter(whitelist = whitelist, frequency = frequency, senderRegex = senderRegex ?: ".*")
        }
    }
}
