/*
 * Builds the license agreement config from the raw configuration. The agreement date is parsed
 * from a day.month.year string, and the two newsletter checkbox modes are parsed from strings. A
 * blank or unparsable date becomes null rather than an error. Unknown checkbox modes become
 * DISABLED. URLs and boolean flags are passed through unchanged.
 */
package ru.pelraro.config.dto

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "DTOLicenseAgreementMapper")
class DTOLicenseAgreementMapper : DTOMapper<DTOConfiguration.Config, Configuration.LicenseAgreementConfig> {

    /**
     * A blank string returns null without logging. A new SimpleDateFormat is made on each call, so
     * no formatter is shared between threads. "05.03.2021" parses as 5 March 2021 at midnight in
     * the default time zone. The formatter is lenient, so "32.01.2021" rolls over to 1 February.
     * Trailing text after a valid date is ignored. Input whose start cannot be parsed is logged
     * and gives null.
     */
    private fun parseDate(from: String): Date? {
        if (from.isBlank()) {
            return null
        }
        return SimpleDateFormat("dd.MM.yyyy").let {
            try {
                it.parse(from)
            } catch (e: ParseException) {
                log.w("Cannot parse license date", e)
                null
            }
        }
    }

    /**
     * Both dialogs use this parser; only the exact strings "always" and "only_first_time" enable
     * the checkbox.
     */
    private fun parseNewslettersCheckbox(value: String): Configuration.LicenseAgreementConfig.NewslettersCheckbox {
        return when (value) {
            "always" -> Configuration.LicenseAgreementConfig.NewslettersCheckbox.ALWAYS
            "only_first_time" -> Configuration.LicenseAgreementConfig.NewslettersCheckbox.ONLY_FIRST_TIME
            else -> Configuration.LicenseAgreementConfig.NewslettersCheckbox.DISABLED
        }
    }

    override fun map(from: DTOConfiguration.Config): Configuration.LicenseAgreementConfig {
        val agreementConfig = from.licenseAgreement
        // The safe cast keeps a null date null, and otherwise the config receives the Date
        // returned by clone.
        val agreementDate = parseDate(agreementConfig.agreementDate)?.clone() as? Date
        val privacyPolicy = agreementConfig.privacyPolicyUrl
        val termsOfUse = agreementConfig.termsOfUseUrl
        val summaryUrl = agreementConfig.changesHighLevelSummaryUrl
        val newslettersCheckboxInitialDialog = parseNewslettersCheckbox(agreementConfig.newslettersCheckboxInitialDialog)
        val newslettersCheckboxUpdatedDialog = parseNewslettersCheckbox(agreementConfig.newslettersCheckboxAgreementUpdatedDialog)
        val acceptCheckboxInitialDialog = agreementConfig.isAcceptCheckboxInitialDialog
        val acceptCheckboxUpdatedDialog = agreementConfig.isAcceptCheckboxAgreementUpdatedDialog
        val isShowRelocationMessage = agreementConfig.isShowRelocationMessage

        return Configuration.LicenseAgreementConfig(
            agreementDate,
            privacyPolicy,
            termsOfUse,
            summaryUrl,
            newslettersCheckboxInitialDialog,
            newslettersCheckboxUpdatedDialog,
            acceptCheckboxInitialDialog,
            acceptCheckboxUpdatedDialog,
            isShowRelocationMessage
        )
    }

    companion object {
        private val log = Log.getLog(DTOLicenseAgreementMapper::class.java)
    }
}
