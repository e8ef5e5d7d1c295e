/*
 * Carries the parsed To, Cc and Bcc recipient tokens together for `EmailAddressesValidator`. The
 * three lists are stored and returned exactly as passed in, not copied.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.utils.rfc822.Rfc822Token;

public class EmailAddresses {
    @NotNull
    private final List<Rfc822Token> to;
    @NotNull
    private final List<Rfc822Token> cc;
    @NotNull
    private final List<Rfc822Token> bcc;


    public EmailAddresses(@NotNull List<Rfc822Token> to, @NotNull List<Rfc822Token> cc, @NotNull List<Rfc822Token> bcc) {
        this.to = to;
        this.cc = cc;
        this.bcc = bcc;
    }

    @NotNull
    public List<Rfc822Token> getBcc() {
        return bcc;
    }

    @NotNull
    public List<Rfc822Token> getCc() {
        return cc;
    }

    @NotNull
    public List<Rfc822Token> getTo() {
        return to;
    }
}
