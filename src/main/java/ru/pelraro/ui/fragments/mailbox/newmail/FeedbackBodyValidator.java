/*
 * Rejects feedback text that is null, empty or only whitespace with the no-message error string;
 * any other text passes.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.text.TextUtils;

import com.fly.app.mail.R;

import ru.pelraro.registration.validator.UserDataValidator;

public class FeedbackBodyValidator extends UserDataValidator<String> {

    @Override
    public Result getValidationResult(String input) {
        if (TextUtils.isEmpty(input) || input.trim().length() == 0) {
            return new ResStrResult(R.string.feedback_no_message_text_msg);
        }

        return new OkResult();
    }
}
