/*
 * Renders a quota section inside a SectionHolder and acts as the presenter's view. onCreateView
 * must run first because it stores the holder and the QuotaOptionSection that showCloudInfo and
 * hideSection use; before it, those calls do nothing. Shown info is stored on the section, its
 * size is saved to shared preferences and the usage is reported to analytics. Clicks go to the
 * presenter, which may call openCloud to launch an authorized web view on the quota page.
 */
package ru.pelraro.ui.cloud.presentation.quota

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.UserMailCloudInfo
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.ViewNavigator
import ru.pelraro.ui.cloud.presentation.CloudSectionPresenter
import ru.pelraro.ui.cloud.utils.CloudUtils
import ru.pelraro.ui.fragments.adapter.OptionItemInfoFactoryCreator
import ru.pelraro.ui.fragments.adapter.QuotaOptionSection
import ru.pelraro.ui.fragments.mailbox.SectionHolder
import ru.pelraro.ui.webview.AuthorizedWebViewActivity
import ru.pelraro.utils.Locator

class QuotaSectionView(private val context: Context,
                       private val activity: Activity,
                       private val navigator: ViewNavigator,
                       presenterFactory: PresenterFactory)
    : CloudSectionPresenter.View {

    private val presenter: CloudSectionPresenter =
            presenterFactory.createQuotaSectionPresenter(this, context)

    private var sectionHolder: SectionHolder? = null
    private var selectedOption: QuotaOptionSection? = null

    fun onCreateView(holder: SectionHolder) {
        sectionHolder = holder
        // The item click forwards whatever info the section currently holds without the purchase
        // flag, and does nothing until showCloudInfo has set some. The section's own callback
        // passes purchase = true.
        val itemInfo = OptionItemInfoFactoryCreator.createFactory(context).createQuotaItem { selectedOption?.getCloudInfo()?.let { presenter.onSectionClicked(it) } }
        var cloudSection = QuotaOptionSection(activity, itemInfo) { cloudInfo -> presenter.onSectionClicked(cloudInfo, true) }
        selectedOption = cloudSection
        holder.addSection(cloudSection)
    }

    override fun showCloudInfo(cloudInfo: UserMailCloudInfo) {
        // Mail bytes count as used, and free is not clamped. Total 10, used 3 and mail 2 give used
        // 5 and free 5, while used beyond total makes free negative.
        val usedBytes = cloudInfo.usedBytes + cloudInfo.usedMailBytes
        val freeBytes = cloudInfo.totalBytes - usedBytes
        saveQuotaStorageSize(cloudInfo)
        selectedOption?.let { option ->
            option.setCloudInfo(cloudInfo)
            sectionHolder?.showSection(option)
        }
        MailAppDependencies.analytics(context).onCloudQuotaShowed(usedBytes, freeBytes,
                shouldShowQuotaWebPurchase())

    }

    override fun openCloud(cloudInfo: UserMailCloudInfo, isCloudInstalled: Boolean, purchase: Boolean) {
        // The base URL depends on the web-purchase configuration flag. A purchase request appends
        // the price anchor, so the page opens at pricing.
        val mailBoxQuotaUrl = if (shouldShowQuotaWebPurchase())
            context.getString(R.string.quota_url)
        else
            context.getString(R.string.quota_url_platform)
        val url: String = mailBoxQuotaUrl + if (purchase) "/#price" else ""
        val intent = Intent(context, AuthorizedWebViewActivity::class.java)
        val bundle = Bundle().apply {
            putString("extra_url", url)
        }
        activity.startActivity(intent.putExtras(bundle))
    }

    override fun hideSection() {
        selectedOption?.let { option -> sectionHolder?.hideSection(option) }
    }

    override fun closeScreen() = navigator.closeScreen()
    /**
     * The flag is read anew on each call, so a configuration change applies to the next show or
     * open.
     */
    private fun shouldShowQuotaWebPurchase() = Locator.from(context).locate(ConfigurationRepository::class.java)
            .configuration.isWebPurchaseEnabled

    private fun saveQuotaStorageSize(cloudInfo: UserMailCloudInfo) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_CLOUD_QUOTA_STORAGE_SIZE, CloudUtils.getQuotaSize(cloudInfo).rbParam).apply()
    }

    companion object {
        private const val PREF_CLOUD_QUOTA_STORAGE_SIZE = "pref_cloud_quota_storage_size"
    }
}
