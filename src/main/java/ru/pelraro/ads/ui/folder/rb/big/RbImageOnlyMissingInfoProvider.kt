/*
 * Finds which rb fields are absent from a banner's extras, records each field's presence in a
 * MissingFieldsInfo and stores the sorted absent names as one comma-separated string.
 */
package ru.pelraro.ads.ui.folder.rb.big

import ru.pelraro.ads.model.entity.AdExtras
import ru.pelraro.ads.ui.folder.AbstractBannerBinder
import ru.pelraro.ads.ui.folder.rb.RbCommonMissingInfoProvider

internal class RbImageOnlyMissingInfoProvider : RbCommonMissingInfoProvider() {
    override fun getMissingFieldsInfo(extras: AdExtras?): AbstractBannerBinder.MissingFieldsInfo {
        val result = AbstractBannerBinder.MissingFieldsInfo()
        val fieldNames = mutableListOf<String>()
        val rbExtras = extras?.rbExtras
        if (rbExtras != null) {
            // Each field is stored as the negation of what addIfMissing returns for it.
            result.putField("image", !addIfMissing(fieldNames, rbExtras.imageUrl, "image"))
            result.putField("trackLink", !addIfMissing(fieldNames, extras.trackingLink, "trackLink"))
            // Sorting makes the joined string independent of check order, for example
            // "image,trackLink" when both are absent.
            fieldNames.sort()
            result.placementId = fieldNames.joinToString(",")
        }
        // When extras or rb extras are null, the result comes back with no fields put and no
        // placementId set.
        return result
    }
}
