/*
 * Validates a birthday given as epoch milliseconds. It passes only when the age-below-14 use case
 * reports the person is under 14 relative to now, and returns the over-14 error otherwise.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import com.fly.app.mail.R
import ru.pelraro.registration.validator.UserDataValidator
import ru.pelraro.registration.validator.UserDataValidator.Result
import ru.pelraro.ui.fragments.regtabs.childtab.IsAgeBelow14UseCase
import java.util.Calendar
import java.util.Date
import ru.pelraro.registration.validator.UserDataValidator.OkResult
import ru.pelraro.registration.validator.UserDataValidator.ResStrResult

class MinBirthdayValidator(
    private val isAgeBelow14: IsAgeBelow14UseCase
) : UserDataValidator<Any>() {

    override fun getValidationResult(`object`: Any): Result {
        return getValidationResult((`object` as Number).toLong())
    }

    fun getValidationResult(value: Long): Result {
        val birthday = Date(value)
        // Calendar.getInstance uses the default time zone and locale, so the birthday and the
        // current moment are compared in the device's zone.
        val dayOfBirthday = Calendar.getInstance()
        dayOfBirthday.time = birthday

        val now = Calendar.getInstance()
        return if (isAgeBelow14.isAgeBelow14(now, dayOfBirthday)) {
            OkResult()
        } else {
            ResStrResult(R.string.reg_err_age_over_14)
        }
    }
}
