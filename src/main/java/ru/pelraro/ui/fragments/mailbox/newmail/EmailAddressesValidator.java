/*
 * Checks every To, Cc and Bcc token with `Authenticator.isValidEmail` and picks one error message
 * from how many fields hold bad addresses and how many there are. It gives a general message when
 * more than one field has errors, a field-specific single or multiple message when exactly one
 * field does, and OK otherwise.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.registration.validator.UserDataValidator;
import ru.pelraro.utils.rfc822.Rfc822Token;

public class EmailAddressesValidator extends UserDataValidator<EmailAddresses> {

    /**
     * Counts how many of the given lists are empty; with no lists the count is 0.
     */
    private int countEmptyLists(List ...lists) {
        int empty = 0;

        for (List l : lists) {
            if (l.isEmpty()) {
                empty++;
            }
        }

        return empty;
    }

    /**
     * Returns the tokens whose address fails email validation, keeping their original order; an
     * empty input gives an empty list.
     */
    public static List<Rfc822Token> getErrorTokens(List<Rfc822Token> tokens) {
        List<Rfc822Token> errors = new ArrayList<>();

        for (Rfc822Token token : tokens) {
            if (!Authenticator.isValidEmail(token.getAddress())) {
                errors.add(token);
            }
        }

        return errors;
    }

    @Override
    public Result getValidationResult(EmailAddresses emailAddresses) {
        List<Rfc822Token> to = getErrorTokens(emailAddresses.getTo());
        List<Rfc822Token> cc = getErrorTokens(emailAddresses.getCc());
        List<Rfc822Token> bcc = getErrorTokens(emailAddresses.getBcc());

        int emptyLists = countEmptyLists(to, cc, bcc);

        // Zero or one empty error list means at least two fields hold bad addresses. For example,
        // one bad To and one bad Cc leaves only Bcc empty, so the count is 1 and the general
        // message is returned.
        if (emptyLists == 0 || emptyLists == 1) {
            return new ResStrResult(R.string.new_mail_field_many_error_multiple);
        }

        // Exactly one field has errors, checked in To, Cc, Bcc order. For example, a single bad To
        // address gives the To single-error message.
        if (emptyLists == 2) {
            if (!to.isEmpty()) {
                return new ResStrResult(to.size() == 1 ? R.string.new_mail_field_to_error_single : R.string.new_mail_field_to_error_multiple);
            }

            if (!cc.isEmpty()) {
                return new ResStrResult(cc.size() == 1 ? R.string.new_mail_field_cc_error_single : R.string.new_mail_field_cc_error_multiple);
            }

            if (!bcc.isEmpty()) {
                return new ResStrResult(bcc.size() == 1 ? R.string.new_mail_field_bcc_error_single : R.string.new_mail_field_bcc_error_multiple);
            }
        }

        // All three error lists are empty, so every address is valid.
        return new OkResult();
    }
}
