/*
 * Shows one quota row with used and total storage, a progress bar, a hint and an increase-space
 * button, driven by the cloud info stored through setCloudInfo. getView inflates or reuses the
 * row, stores its root in a field, and fades it in or out when expansion was requested and the
 * visibility changes. bindQuota looks up the child views, hides the row unless quota data is
 * usable, and then converts bytes to GB or TB for the text and progress bar. The view fields are
 * overwritten on each bind, so styling always targets the most recently bound row.
 */
package ru.pelraro.ui.fragments.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.fly.app.mail.R
import com.google.android.material.color.MaterialColors
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale
import kotlin.math.roundToInt
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.auth.AccountType
import ru.pelraro.logic.content.UserMailCloudInfo
import ru.pelraro.ui.cloud.utils.CloudUtils

class QuotaOptionSection(
    context: Context?,
    items: OptionsAdapter.OptionItemInfo,
    private val onClickListener: ((UserMailCloudInfo) -> Unit)
) : OptionSection<OptionsAdapter.OptionItemInfo>(context, Collections.singletonList(items)) {

    private var rootLayout : View? = null
    private var freeSpaceText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var hintText: TextView? = null
    private var increaseSpaceButton: TextView? = null

    private var cloudInfo: UserMailCloudInfo? = null

    /**
     * US locale, at most one fraction digit, half-up rounding and no grouping, so 15.66 formats as
     * "15.7" and 1536.0 as "1536".
     */
    private val numberFormat = NumberFormat.getInstance(Locale.US)
        .apply {
            maximumFractionDigits  = 1
            roundingMode           = RoundingMode.HALF_UP
            isGroupingUsed         = false
        }

    /**
     * A null, blocked or frozen info, or an UNKNOWN account type, makes the row hidden.
     */
    private fun isQuotaAvailable(cloudInfo: UserMailCloudInfo?): Boolean {
        return cloudInfo != null && !cloudInfo.isBlocked && !cloudInfo.isFrozen &&
            cloudInfo.accountType != AccountType.UNKNOWN
    }

    /**
     * Does nothing unless the item's label equals the quota string resource.
     */
    private fun bindQuota(item: OptionsAdapter.OptionItemInfo, quotaView: View) {
        if (item.label == context.getString(R.string.contactlistmenu_quota)) {
            freeSpaceText = quotaView.findViewById(R.id.text_quota_free_space)
            progressBar = quotaView.findViewById(R.id.progress_quota_free_space)
            hintText = quotaView.findViewById(R.id.text_quota_hint)
            increaseSpaceButton = quotaView.findViewById(R.id.button_quota_increase_space)
            val isAvailable = isQuotaAvailable(cloudInfo) && isSelectable
            // true maps to VISIBLE and false to GONE.
            rootLayout?.visibility = isAvailable.takeIf { it }?.let { View.VISIBLE } ?: View.GONE
            quotaView.visibility = isAvailable.takeIf { it }?.let { View.VISIBLE } ?: View.GONE
            cloudInfo?.let{ info->
                 val cloudUsedSpace = info.usedBytes
                val mailUsedSpace = info.usedMailBytes
                 // Bytes left after both cloud and mail usage, reported to analytics on click.
                 val cloudFreeSpace = info.totalBytes - (cloudUsedSpace + mailUsedSpace)
                 // bytes to gigabytes
                 val totalSpace = info.totalBytes / 1.073741824E9
                 // freeSpace holds cloud plus mail usage in gigabytes, which drives both the
                 // progress value and the first number in the text.
                 var freeSpace = (cloudUsedSpace + mailUsedSpace) / 1.073741824E9

                applyQuotaStyle(info)
                 progressBar?.let {
                    it.max = totalSpace.roundToInt()
                    it.progress = freeSpace.roundToInt()
                }
                 val gb = context.getString(R.string.unit_gb)
                val tb = context.getString(R.string.unit_tb)
                var freeSpaceUnit = gb
                var totalSpaceUnit = gb

                var newTotalSpace = totalSpace
                // The two units are chosen independently, so 512 GB used of 2048 GB total reads as
                // 512 GB and 2 TB.
                if (newTotalSpace >= 1024) {
                    newTotalSpace /= 1024
                    totalSpaceUnit = tb
                }
                if (freeSpace >= 1024) {
                    freeSpace /= 1024
                    freeSpaceUnit = tb
                }

                freeSpaceText?.text = context.getString(R.string.menu_item_quota_progress_message, numberFormat.format(freeSpace), freeSpaceUnit, numberFormat.format(newTotalSpace), totalSpaceUnit)
                // Reports used and remaining bytes with the "add_quota" source before passing the
                // info to the caller's handler.
                increaseSpaceButton?.setOnClickListener{
                    MailAppDependencies.analytics(context).onCloudQuotaClicked(cloudUsedSpace + mailUsedSpace, cloudFreeSpace, "add_quota")
                    onClickListener.invoke(info)
                }
            }
        }
    }

    /**
     * The quota size from CloudUtils supplies both the hint string resource and a theme color
     * attribute, resolved against each view's theme.
     */
    private fun applyQuotaStyle(cloudInfo: UserMailCloudInfo) {
        val quotaSize = CloudUtils.getQuotaSize(cloudInfo)
        val text = context.getString(quotaSize.text)
        val color = quotaSize.color

        val rootLayout = rootLayout
        rootLayout?.run {
            // 15 of 255 makes the background a faint wash of the color, which SRC_IN then tints.
            background.alpha = 15
            background.colorFilter = PorterDuffColorFilter(
                MaterialColors.getColor(rootLayout, color),
                PorterDuff.Mode.SRC_IN
            )
        }

        val progressBar = progressBar
        progressBar?.run {
            progressTintList = ColorStateList.valueOf(
                MaterialColors.getColor(progressBar, color)
            )
        }

        hintText?.text = text
    }

    /**
     * setCloudInfo must be called before this for any content to show. With null info, the row is
     * bound as hidden.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val convertViewOrInflated = convertView ?: inflater.inflate(R.layout.leeloo_cloud_quota_section, parent, false)
        rootLayout = convertViewOrInflated.findViewById(R.id.root_quota_layout)
        // rootLayout is captured before this check, so even an empty position updates the field
        // that later styling uses.
        val item = getItem(position) ?: return convertViewOrInflated
        if (isSelectable && isQuotaAvailable(cloudInfo)) {
             // Fade-in runs only for an expand request on a row not already visible: alpha starts
             // at 0, content is bound first, and the expand flag is cleared after 200 ms.
             if (isExpanded && convertViewOrInflated.visibility != View.VISIBLE) {
                rootLayout!!.alpha = 0.0f
                convertViewOrInflated.visibility = View.VISIBLE
                bindQuota(item, convertViewOrInflated)

                rootLayout!!.animate().setDuration(200L).alpha(1.0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            setExpanded(false)
                        }
                    })
            } else{
                 bindQuota(item, convertViewOrInflated)
            }
        } else {
             // Fade-out defers bindQuota until the animation ends, because binding sets the row to
             // GONE and would cut the fade short.
             if (isExpanded && convertViewOrInflated.visibility != View.GONE) {
                rootLayout!!.animate().setDuration(200L).alpha(0.0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        setExpanded(false)
                        bindQuota(item, convertViewOrInflated)
                    }
                })
            } else{
                 bindQuota(item, convertViewOrInflated)
            }
        }

        return convertViewOrInflated
    }
    fun getCloudInfo(): UserMailCloudInfo?{
        return cloudInfo
    }
    /**
     * Stored only. The row refreshes on the next getView call.
     */
    fun setCloudInfo(info: UserMailCloudInfo){
        cloudInfo = info
    }

    companion object
}
