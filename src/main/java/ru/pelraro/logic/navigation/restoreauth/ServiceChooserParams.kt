/*
 * Return params for a sign-in interrupted at the service chooser, using the auth-interrupted
 * notification title and text.
 */
package ru.pelraro.logic.navigation.restoreauth

import com.fly.app.mail.R

class ServiceChooserParams(hasActiveAccounts: Boolean) :
    ReturnParams(
        name = "ServiceChooser",
        notificationTitleId = R.string.auth_interrupted_title,
        notificationTextId = R.string.auth_interrupted_text,
        hasActiveAccounts = hasActiveAccounts
    )
