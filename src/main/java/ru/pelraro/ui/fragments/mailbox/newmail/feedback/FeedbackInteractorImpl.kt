/*
 * Gathers device, app, account, locale and network details into one labelled text report, and
 * separately starts building a debug data file. createDebugInfo reads the application context, the
 * data manager, the SSL manager and the configuration, then replaces deviceInfoState with the
 * finished text. bindAccessor does its work only inside the accessor's requestAccess block. It
 * reports progress through debugInfoEvents: Creating with the running command, then Created with
 * the file or CreatingError. The two paths share no state beyond the injected dependencies.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.feedback

import android.os.Build
import com.fly.app.mail.R
import java.io.File
import java.util.MissingResourceException
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.config.Configuration
import ru.pelraro.data.cmd.server.GoogleAdvertisingInfo
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.ui.fragments.mailbox.newmail.FeedbackFragment
import ru.pelraro.util.LicenseAgreementManager
import ru.pelraro.util.relocation.AccountRelocationManagerImpl
import ru.pelraro.utils.GooglePlayServicesUtil
import ru.pelraro.utils.Locator
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager

class FeedbackInteractorImpl(
    private val dataManager: DataManager,
    private val sslInstaller: SSLCertificatesManager,
    private val configuration: Configuration
) : FeedbackInteractor {
    /**
     * Starts as NoInfo and is replaced only once the whole report is assembled, so collectors
     * never see a partial text.
     */
    override val deviceInfoState: MutableStateFlow<FeedbackInteractor.DeviceInfoState> =
        MutableStateFlow<FeedbackInteractor.DeviceInfoState>(FeedbackInteractor.DeviceInfoState.NoInfo)
    /**
     * Carries the archive lifecycle; every event is set from bindAccessor or its listener.
     */
    override val debugInfoEvents: MutableEventFlow<FeedbackInteractor.DebugInfoCreatingEvent> =
        MutableEventFlow<FeedbackInteractor.DebugInfoCreatingEvent>()

    /**
     * Each piece is one labelled line ending in a newline. The optional pieces (relocation key,
     * certificates) become empty strings, so they vanish from the report rather than leaving blank
     * lines.
     */
    override suspend fun createDebugInfo() {
        val context = dataManager.applicationContext
        val leelooDesign = context.getString(R.string.leeloo_design)
        val deviceInfo = context.getString(R.string.feedback_os) + Build.VERSION.RELEASE + ", " + Build.DISPLAY + "\n"
        val playServicesInfo = context.getString(R.string.google_play_services) + ": " + GooglePlayServicesUtil.getGooglePlayServicesVersion(context) + "\n"
        val systemInfo = context.getString(R.string.feedback_device) + FeedbackFragment.getDeviceName() + "\n"
        val versionInfo = context.getString(R.string.feedback_app) + context.resources.getString(R.string.app_version) + ", google\n"
        val designInfo = context.getString(R.string.feedback_design) + leelooDesign.toString() + "\n"
        val accountsInfo = context.getString(R.string.feedback_user) + joinAccountLogins() + "\n"
        // The count comes from its own listProfiles call, separate from the one inside
        // joinAccountLogins.
        val countAccountsInfo = context.getString(R.string.feedback_accounts_count) + dataManager.listProfiles().size + "\n"
        val netInfo = context.getString(R.string.feedback_net_status) + FeedbackFragment.getConnectionDescription(context) + "\n"
        var languageInfo = context.getString(R.string.feedback_language)
        var countryInfo = context.getString(R.string.feedback_country)
        // isO3Language and isO3Country throw MissingResourceException when the locale has no
        // three-letter code; the fallback then writes the full locale string, such as en_US, on
        // both lines.
        try {
            languageInfo += context.resources.configuration.locale.isO3Language + "\n"
            countryInfo += context.resources.configuration.locale.isO3Country + "\n"
        } catch (e: MissingResourceException) {
            languageInfo += context.resources.configuration.locale.toString() + "\n"
            countryInfo += context.resources.configuration.locale.toString() + "\n"
        }
        // The daylight flag is false, so this is the short standard-time name followed by the zone
        // ID, for example "CET Europe/Berlin".
        val timezoneInfo = context.getString(R.string.time_zone) + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT) + " " + TimeZone.getDefault().id + "\n"
        val adId = context.getString(R.string.feedback_advertising_id) + ": " + GoogleAdvertisingInfo.getAdvertisingId(context) + "\n"
        // The relocation key line appears only when the located LicenseAgreementManager reports an
        // agreement date.
        val relocationInfo = if (Locator.from(context).locate(LicenseAgreementManager::class.java).hasAgreementDate()) {
            context.getString(R.string.feedback_relid) + ": " + AccountRelocationManagerImpl.create(context).getRelocationKey() + "\n"
        } else ""
        // This line is added only when the configuration enables SSL certificates; with none
        // installed it shows "-" instead of an empty list.
        val installedCertificatesText = if (configuration.isSslCertificatesEnabled) {
            val certificates = sslInstaller.getInstalledCertificates(context)
            val certText = if (certificates.isNotEmpty()) certificates.joinToString(", ") {
                it.name
            } else "-"
            context.getString(R.string.feedback_certificates) + ": " + certText + "\n"
        } else ""
        // The report begins with a line break before the OS line.
        val info = "\n" +
                deviceInfo + playServicesInfo + systemInfo + versionInfo + designInfo + accountsInfo +
                countAccountsInfo + netInfo + languageInfo + countryInfo + timezoneInfo + adId +
                relocationInfo + installedCertificatesText
        deviceInfoState.value = FeedbackInteractor.DeviceInfoState.ReadyDeviceInfoText(info)
    }

    /**
     * Cuts everything from the last ", " to the end of the builder, so "a, b, " becomes "a, b".
     * The builder is changed in place and returned.
     */
    private fun removeLastDivider(sb: StringBuilder): StringBuilder {
        val indexOfLast = sb.lastIndexOf(", ")
        // Nothing to strip when no login was appended
        if (indexOfLast < 0) {
            return sb
        }
        return sb.replace(indexOfLast, sb.length, "")
    }

    /**
     * Appends every login followed by ", ", then trims the trailing divider. Profiles a and b give
     * "a, b"; with no profiles the result is an empty string.
     */
    private fun joinAccountLogins(): String {
        val sb: StringBuilder = StringBuilder()
        val accounts = dataManager.listProfiles();
        for (account in accounts) {
            sb.append(account.login)
            sb.append(", ")
        }
        return removeLastDivider(sb).toString()
    }

    /**
     * makeDebugData's returned command is published as Creating right after the call returns,
     * which lets the view receive it as a Cancelable. The listener later publishes Created with
     * the file, or CreatingError.
     */
    override fun bindAccessor(accessor: InteractorAccessInvoker) {
        accessor.requestAccess {
            dataManager.makeDebugData { call ->
                call.call(object : DataManager.MakeDebugDataListener {
                    override fun onDebugDataReady(file: File) {
                        debugInfoEvents.value = FeedbackInteractor.DebugInfoCreatingEvent.Created(file)
                    }

                    override fun onError() {
                        debugInfoEvents.value = FeedbackInteractor.DebugInfoCreatingEvent.CreatingError
                    }
                })
            }.also { command ->
                debugInfoEvents.value = FeedbackInteractor.DebugInfoCreatingEvent.Creating(command)
            }
        }
    }

    companion object
}
