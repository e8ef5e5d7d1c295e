/*
 * Base class for objects that attach a FolderBanner to a view holder of type T and report which ad
 * fields were present. bind() unbinds any earlier holder and copies the banner and its current
 * provider into the new one. It then clears the holder when the banner has expired, or lets the
 * subclass fill it through bindContent(). detachHolder() and onDetach() drop the holder and its
 * root click listener. Subclasses override fieldsInfo to shape what reportAdEvent() sends to
 * analytics.
 */
package ru.pelraro.ads.ui.folder

import android.content.Context
import android.text.TextUtils
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.util.log.Logger

abstract class AbstractBannerBinder<T : FolderBannerHolder>(
    val context: Context,
    var banner: FolderBanner,
    val adAnalytics: AdAnalytics,
    val logger: Logger,
    private val bannerVisibleListener: OnBannerVisibleListener,
) {
    var holder: T? = null
        private set

    private var isActive = true

    /**
     * By default this is one shared empty instance, so placementId is null and only the
     * existing-fields report is sent.
     */
    protected open val fieldsInfo: MissingFieldsInfo
        get() = DEFAULT_FIELDS_INFO

    protected abstract fun bindContent()

    open fun onHolderBound(holder: T) {}

    fun bind(holder: T) {
        logger.d("Bind ${holder.javaClass.simpleName}")
        // The old holder is unbound before it is replaced, so this binder keeps at most one holder
        // bound.
        this.holder?.unbind()
        this.holder = holder
        holder.banner = banner
        holder.provider = banner.currentProvider
        // An expired banner leaves the holder cleared and does not call bindContent().
        if (banner.isExpired) {
            logger.d("Banner is expired, show loading")
            holder.clearState()
        } else {
            bindContent()
        }
    }

    open fun detachHolder() {
        holder?.rootView?.setOnClickListener(null)
        holder?.unbind()
        holder = null
    }

    open fun describe(): String {
        return providerEntity.toString()
    }

    open fun onDetach() {
        detachHolder()
    }

    /**
     * Appends title only when value is null and returns true in that case. A non-null value leaves
     * result unchanged and returns false.
     */
    fun <T> addIfMissing(result: MutableList<String>, value: T?, title: String): Boolean {
        if (value == null) {
            return result.add(title)
        }
        return false
    }

    fun reportAdEvent(provider: String, placementId: String) {
        val fieldsInfo = fieldsInfo
        // The missing-resources report goes out only when placementId holds text. The
        // existing-fields report follows on every call.
        if (!TextUtils.isEmpty(fieldsInfo.placementId)) {
            adAnalytics.reportMissingResources(
                provider = provider,
                missingResources = fieldsInfo.placementId,
                placementId = placementId,
                fieldsExistingInfo = fieldsInfo.params
            )
        }
        adAnalytics.reportExistingFields(
            provider = provider,
            placementId = placementId,
            fieldsExistingInfo = fieldsInfo.params
        )
    }

    protected fun notifyVisible(bannerHolder: T) {
        bannerVisibleListener.onBannerVisible(bannerHolder)
    }

    open val providerEntity: AdProviderEntity
        get() = banner.currentProvider

    fun isReady(): Boolean = true

    class MissingFieldsInfo {
        var placementId: String? = null
        val params: MutableMap<String, String> = HashMap()

        fun putField(fieldName: String, existing: Boolean) {
            params[fieldName] = existing.toString()
        }
    }

    companion object {
        private val DEFAULT_FIELDS_INFO = MissingFieldsInfo()
    }
}
