/*
 * Supplies the Leeloo layout resources for the new-mail screen: a header and a compact editor.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import com.fly.app.mail.R

class LeelooNewMailConfiguration : NewMailConfiguration {
    override fun getLayoutId() = R.layout.leeloo_reply_header

    override fun getCompactLayoutId(): Int = R.layout.leeloo_mailedit
}
