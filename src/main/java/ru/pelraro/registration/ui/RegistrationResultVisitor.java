/*
 * Turns an authorization result into a registration callback. Whichever of the two result kinds
 * accepts this visitor is wrapped in a RegistrationResultImpl and passed to the receiver's
 * onAccountRegistered. Both visits return null, since the visitor is used only for that call.
 */
package ru.pelraro.registration.ui;

import ru.pelraro.auth.request.AuthorizeRequestCommand;
import ru.pelraro.auth.request.AuthorizeResult;

public class RegistrationResultVisitor implements AuthorizeResult.AuthorizeResultVisitor<Void> {

    private final SignupConfirmDelegate.ConfirmResultReceiver mReceiver;

    public RegistrationResultVisitor(SignupConfirmDelegate.ConfirmResultReceiver receiver) {
        mReceiver = receiver;
    }

    @Override
    public Void visit(AuthorizeRequestCommand.OAuthTokensResult oAuthTokensResult) {
        mReceiver.onAccountRegistered(new RegistrationResultImpl(oAuthTokensResult));
        return null;
    }

    @Override
    public Void visit(AuthorizeRequestCommand.MpopCookieResult mpopCookieResult) {
        mReceiver.onAccountRegistered(new RegistrationResultImpl(mpopCookieResult));
        return null;
    }
}
