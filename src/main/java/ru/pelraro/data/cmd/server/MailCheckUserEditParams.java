package ru.pelraro.data.cmd.server;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;

/**
 * Turns the server's new mail check for the account off or on.
 */
public class MailCheckUserEditParams extends UserEditCommand.Params {

    @Param(method = HttpMethod.GET, name = "mail_check_disabled")
    private final boolean mDisabled;

    public MailCheckUserEditParams(@NotNull MailboxContext mailboxContext, @NotNull DataManager dataManager, boolean disabled) {
        super(mailboxContext, dataManager);
        mDisabled = disabled;
    }

    public boolean isDisabled() {
        return mDisabled;
    }
}
