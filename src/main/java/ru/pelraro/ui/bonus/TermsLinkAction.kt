/*
 * Terms-link tap action for BonusScreenFragment: runs the fragment's terms height animation, then
 * sends a card-details click event with the partner title and account.
 */
package ru.pelraro.ui.bonus

import ru.pelraro.analytics.MailAppDependencies

private class TermsLinkAction(private val fragment: BonusScreenFragment) : () -> Unit {
    override fun invoke() {
        fragment.animateTermsHeight()
        MailAppDependencies.analytics(fragment.context)
                .bonusOfflineCardDetailsClicked(
                        fragment.bonus.partner.title,
                        fragment.account
                )
    }
}
