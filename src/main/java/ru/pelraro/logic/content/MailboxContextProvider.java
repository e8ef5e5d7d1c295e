/*
 * Supplies mailbox contexts: default, current, by login (declared to throw data-manager and
 * auth-access exceptions), or authorized, as a Result with an access-denied error.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import ru.pelraro.mailbox.cmd.Result;

public interface MailboxContextProvider {

    MailboxContext getDefaultContext();

    MailboxContext getCurrentContext();

    MailboxContext getContextByLogin(String login) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    Result<MailboxContext, AccessError.AuthAccessDenied> getAuthorizedContext(@NonNull String login);
}
