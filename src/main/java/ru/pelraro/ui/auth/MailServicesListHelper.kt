/*
 * Builds the entry list for the email service chooser. A configuration flag picks which XML
 * resource is parsed. Each parsed service becomes an EmailService with its name and logo, and an
 * OTHER entry is appended last. hasAddAccountContainer lets a dimension resource decide whether
 * the add-account container exists.
 */
package ru.pelraro.ui.auth

import android.content.Context

import com.fly.app.mail.R

import ru.pelraro.auth.EmailServiceResources
import ru.pelraro.auth.MailServiceParser
import ru.pelraro.authorizesdk.presentation.servicechooser.adapter.EmailService
import ru.pelraro.config.ConfigurationRepository

object MailServicesListHelper {

    fun getServices(ctx: Context): ArrayList<EmailService> {
        val mailPortalId = when {
            ConfigurationRepository.from(ctx).getConfiguration().isLocationIndependentServicesEnabled() -> R.xml.authorization_services_loc_indep
            else -> R.xml.authorization_services
        }
        val services = ArrayList<EmailService>()
        for (emailServiceResources in MailServiceParser(ctx)
            .parseServices(mailPortalId)) {
            services.add(EmailService(emailServiceResources.name, emailServiceResources.logoResourceId))
        }
        // OTHER always comes last, with a null logo and the localized other_mail label.
        services.add(EmailService(EmailServiceResources.MailServiceResources.OTHER.name, null,
            ctx.getString(R.string.other_mail)))
        return services
    }

    /**
     * Returns true only when the dimension resolves above zero, so resource qualifiers control the
     * result.
     */
    fun hasAddAccountContainer(ctx: Context) = ctx.resources.getDimensionPixelSize(R.dimen.add_account_container_height) > 0
}
