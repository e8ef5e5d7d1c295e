/*
 * Checks which fields an ad's rb extras lack, records whether each one is present, and stores the
 * sorted, comma-joined missing names.
 */
package ru.pelraro.ads.ui.folder.rb

import ru.pelraro.ads.model.entity.AdExtras
import ru.pelraro.ads.ui.folder.AbstractBannerBinder

open class RbCommonMissingInfoProvider{

    /**
     * Adds title to result only when value is null and returns true then, so callers negate the
     * result to record presence.
     */
    protected fun<T> addIfMissing(result: MutableList<String>, value: T?,  title: String): Boolean {
        if (value == null) {
            result.add(title)
            return true
        }
        return false
    }

    open fun getMissingFieldsInfo(extras: AdExtras?): AbstractBannerBinder.MissingFieldsInfo {
        val missingFieldsInfo = AbstractBannerBinder.MissingFieldsInfo()
        val missingFields = mutableListOf<String>()
        val rbExtras = extras?.rbExtras

        extras?.let {
            rbExtras?.let{
                missingFieldsInfo.putField("title", !addIfMissing(missingFields, rbExtras.title, "title"))
                missingFieldsInfo.putField("description", !addIfMissing(missingFields, rbExtras.description, "description"))
                missingFieldsInfo.putField("iconUrl", !addIfMissing(missingFields, rbExtras.iconUrl, "iconUrl"))
                missingFieldsInfo.putField("trackLink", !addIfMissing(missingFields, extras.trackingLink, "trackLink"))

                // Sorting makes the string independent of check order: with title and iconUrl
                // missing it is "iconUrl,title". With no extras or no rb extras, no field is
                // recorded at all.
                missingFields.sort()
                missingFieldsInfo.placementId = missingFields.joinToString(separator = ",")
            }
        }

        return missingFieldsInfo
    }
}
