/*
 * Rejects a message with no recipients: it fails with the no_recipients string only when To, CC
 * and BCC are all empty.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import com.fly.app.mail.R;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.registration.validator.UserDataValidator;

public class RecipientsValidator extends UserDataValidator<EmailAddresses> {
	
	@Override
	public Result getValidationResult(@NotNull EmailAddresses value) {
		if (value.getTo().isEmpty() && value.getCc().isEmpty() && value.getBcc().isEmpty()) {
			return new ResStrResult(R.string.no_recipients);
		}
		return new OkResult();
	}

}
