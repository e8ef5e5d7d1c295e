package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.Param;

/**
 * Builds the user edit requests of one mailbox.
 */
public class UserEditCommandFactory {

    private final Context context;
    private final MailboxContext mailboxContext;
    private final DataManager dataManager;

    public UserEditCommandFactory(Context context, MailboxContext mailboxContext) {
        this.context = context.getApplicationContext();
        this.mailboxContext = mailboxContext;
        this.dataManager = CommonDataManager.getInstance(context);
    }

    public UserEditCommand createMetaThreadsCommand(boolean enabled) {
        return new UserEditCommand(context, new FlagParams(mailboxContext, dataManager, "metathreads_enabled", enabled));
    }

    public UserEditCommand agreeReceiveNewsletters(boolean agree) {
        return new UserEditCommand(context, new FlagParams(mailboxContext, dataManager, "newsletters_agreed", agree));
    }

    public UserEditCommand denyPersonalDataProcessing(boolean deny) {
        return new UserEditCommand(context, new FlagParams(mailboxContext, dataManager, "deny_personal_data_processing", deny));
    }

    public UserEditCommand changeAuthType(boolean enable2fa) {
        return new UserEditCommand(context, new FlagParams(mailboxContext, dataManager, "two_factor_enabled", enable2fa));
    }

    public UserEditCommand createChangeNameCommand(String firstName, String lastName) {
        return new UserEditCommand(context, new NameParams(mailboxContext, dataManager, firstName, lastName));
    }

    static class FlagParams extends UserEditCommand.Params {
        @Param(method = HttpMethod.GET, name = "name")
        private final String name;
        @Param(method = HttpMethod.GET, name = "value")
        private final boolean value;

        FlagParams(MailboxContext mailboxContext, DataManager dataManager, String name, boolean value) {
            super(mailboxContext, dataManager);
            this.name = name;
            this.value = value;
        }
    }

    static class NameParams extends UserEditCommand.Params {
        @Param(method = HttpMethod.GET, name = "first_name")
        private final String firstName;
        @Param(method = HttpMethod.GET, name = "last_name")
        private final String lastName;

        NameParams(MailboxContext mailboxContext, DataManager dataManager, String firstName, String lastName) {
            super(mailboxContext, dataManager);
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }
}
