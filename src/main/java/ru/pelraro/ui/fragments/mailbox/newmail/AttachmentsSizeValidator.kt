/*
 * Checks a total attachment size against a maximum. It returns a quota error with the formatted
 * maximum, a disabled-attachments error when the maximum is not positive, or OK.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import com.fly.app.mail.R
import ru.pelraro.registration.validator.UserDataValidator
import ru.pelraro.registration.validator.UserDataValidator.Result
import ru.pelraro.utils.toSizeString
import ru.pelraro.registration.validator.UserDataValidator.OkResult
import ru.pelraro.registration.validator.UserDataValidator.ResStrResult

class AttachmentsSizeValidator(maxAttachmentSize : Long) : UserDataValidator<Any>() {
    /**
     * -1 is treated as unset and replaced by a fixed default of 26_214_400; other values,
     * including 0 and other negatives, are kept as given.
     */
    private val maxAttachmentSize : Long =
            if (maxAttachmentSize == -1L){
                26_214_400
            } else {
                maxAttachmentSize
            }

    override fun getValidationResult(`object`: Any): Result {
        return getValidationResult((`object` as Number).toLong())
    }

    fun getValidationResult(attachmentsFullSize: Long): Result {
        if (attachmentsFullSize < 0) {
            throw IllegalArgumentException("attachmentsFullSize must be >=0, attachmentsFullSize = $attachmentsFullSize")
        }
        return if (attachmentsFullSize > maxAttachmentSize) {
            // With a maximum of 0, any positive total lands here as disabled, while a total of 0
            // still passes.
            if (maxAttachmentSize > 0)
                return ResStrResult(R.string.attachments_too_big_quota, maxAttachmentSize.toSizeString())
            else {
                return ResStrResult(R.string.attachments_disable)
            }
        } else OkResult()
    }
}
