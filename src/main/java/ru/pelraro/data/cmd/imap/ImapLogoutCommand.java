/*
 * Closes the given store and returns an empty result; the command has no parameters, so null is
 * passed to the base.
 */
package ru.pelraro.data.cmd.imap;

import com.sun.mail.imap.IMAPStore;

import javax.mail.MessagingException;

import ru.pelraro.mailbox.cmd.EmptyResult;

class ImapLogoutCommand extends ImapCommand<Void, EmptyResult> {
    @Override
    protected EmptyResult executeOnStore(IMAPStore store) throws MessagingException {
        store.close();
        return new EmptyResult();
    }

    public ImapLogoutCommand(IMAPStore store) {
        super(null, store);
    }
}
