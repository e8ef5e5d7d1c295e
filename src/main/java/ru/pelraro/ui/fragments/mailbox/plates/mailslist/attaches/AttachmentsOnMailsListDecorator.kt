/*
 * Spaces items in the mails-list attachment strip, giving the first item no leading padding.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.attaches

import android.content.Context
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsDecorator

class AttachmentsOnMailsListDecorator(context: Context) : BaseAttachmentsDecorator(context) {

    override fun getFirstItemPadding(): Int = 0
}
