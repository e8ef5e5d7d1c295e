/*
 * Mutation for trusted mail that marks itself exclusive: it applies when the delegate reports
 * trusted mail, binds the trusted-mail view on apply and shows the info view again on remove.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate

class TrustedMailsMutation(
    override val priority: Int,
    private val host: Host
) : Mutation {

    override val isExclusive: Boolean
        get() = true

    override fun shouldApply(): Boolean {
        return host.getTrustedMailDelegate().isTrustedMail()
    }

    override fun apply() {
        host.getTrustedMailDelegate().bindTrustedMailView()
    }

    override fun remove() {
        host.getTrustedMailDelegate().showInfoView()
    }

    interface Host : CurrentlyVisibleHost {
        fun getTrustedMailDelegate(): TrustedMailViewDelegate
    }
}
