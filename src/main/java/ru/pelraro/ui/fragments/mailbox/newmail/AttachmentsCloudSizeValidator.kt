/*
 * Checks a total attachment size against a link-attachment limit. It returns a quota error showing
 * the formatted limit when the size is larger, and an OK result otherwise.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import com.fly.app.mail.R
import ru.pelraro.registration.validator.UserDataValidator
import ru.pelraro.registration.validator.UserDataValidator.Result
import ru.pelraro.utils.toSizeString
import ru.pelraro.registration.validator.UserDataValidator.OkResult
import ru.pelraro.registration.validator.UserDataValidator.ResStrResult

class AttachmentsCloudSizeValidator(maxLinkAttachmentSize: Long) : UserDataValidator<Any>() {

    /**
     * A negative limit is clamped to 0, so any total above 0 then fails; for example, limit 100
     * passes 100 and rejects 101.
     */
    private val maxLinkAttachmentSize = maxLinkAttachmentSize.coerceAtLeast(0)

    override fun getValidationResult(`object`: Any): Result {
        // Non-numeric input throws ClassCastException here, and negative totals throw
        // IllegalArgumentException below.
        return getValidationResult((`object` as Number).toLong())
    }

    fun getValidationResult(attachmentsFullSize: Long): Result {
        if (attachmentsFullSize < 0) {
            throw IllegalArgumentException("attachmentsFullSize must be >=0, attachmentsFullSize = $attachmentsFullSize")
        }

        return if (attachmentsFullSize > maxLinkAttachmentSize) {
            ResStrResult(R.string.attachments_too_big_quota, maxLinkAttachmentSize.toSizeString())
        } else {
            OkResult()
        }

    }
}
