/*
 * Builds a command group that asks, for each profile using HTTP transport, which IMAP provider
 * serves its login, and then acts on each answer. The constructor reorders the profiles so the one
 * whose login matches the data manager's last sync token comes first, then queues one
 * SelectImapProviderCmd per HTTP profile. When a select command ends with OK and the group is not
 * cancelled, its provider info can queue either a forced logout or a change notification for that
 * login. Each change notification that runs adds its login to a shared list, and the group result
 * is replaced with a Result wrapping that list.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.ForceLogoutCommand;
import ru.pelraro.logic.cmd.NotifyProviderInfoChangedCommand;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.streams.StringUtils;

public class CheckImapRedirectCommandGroup extends CommandGroup {

    /**
     * Account-manager delegate shared by the follow-up logout and notification commands; each
     * select command gets its own per-profile delegate instead.
     */
    private final CredentialsResolveDelegate credentialsDelegate;
    private final Context context;
    /**
     * Logins whose change notification has run; it only grows, and every Result set by this group
     * wraps this same list.
     */
    private final List<String> logins;

    public CheckImapRedirectCommandGroup(Context context, DataManager dataManager, List<MailboxProfile> profiles) {
        super();
        this.context = context;
        credentialsDelegate = ResolveDelegates.forAccountManager(context);
        logins = new ArrayList<>(profiles.size());
        // Reordering removes the matched profile from the list passed in, so the caller's list
        // must be mutable and may lose that element.
        final List<MailboxProfile> mailboxProfiles = moveProfileFirst(dataManager.getLastSyncToken(), profiles);
        addSelectImapCommands(mailboxProfiles);
    }

    /**
     * Queues a logout only when the provider requires one and was found for the login.
     */
    private void forceLogoutIfNeeded(@NonNull String login, @NonNull SerializableProviderInfo info) {
        if (info.isLogoutRequired() && !info.isNotFound()) {
            addCommand(new ForceLogoutCommand(login, credentialsDelegate));
        }
    }

    /**
     * Together with forceLogoutIfNeeded, these checks make logout and notification mutually
     * exclusive: a login that needs a logout is not notified, and a not-found provider triggers
     * neither.
     */
    private void notifyProviderInfoChanged(@NonNull String login, @NonNull SerializableProviderInfo info) {
        if (info.isChanged() && !info.isLogoutRequired() && !info.isNotFound()){
            addCommand(new NotifyProviderInfoChangedCommand(login, info, credentialsDelegate));
        }
    }

    /**
     * Removes the first profile whose login equals the given one, through the iterator so the list
     * changes in place, and returns it; returns null and leaves the list untouched when nothing
     * matches.
     */
    @Nullable
    private MailboxProfile removeProfileByLogin(@NonNull String login, @NonNull List<MailboxProfile> profiles) {
        final Iterator<MailboxProfile> it = profiles.iterator();
        while (it.hasNext()) {
            final MailboxProfile profile = it.next();
            if (profile.getLogin().equals(login)) {
                it.remove();
                return profile;
            }
        }
        return null;
    }

    /**
     * Returns the profiles with the matching one first and the rest in their original order.
     * Example: logins [a, b, c] with token b gives a new list [b, a, c], and the input list is
     * left as [a, c]. A null or empty token, an empty list, a match already first, or no match
     * returns the input list itself.
     */
    @NonNull
    private List<MailboxProfile> moveProfileFirst(@Nullable String login, @NonNull List<MailboxProfile> profiles) {
        if (profiles.isEmpty() || StringUtils.isEmpty(login)) {
            return profiles;
        }
        if (profiles.get(0).getLogin().equals(login)) {
            return profiles;
        } else {
            MailboxProfile firstProfile = removeProfileByLogin(login, profiles);
            if (firstProfile != null) {
                // Capacity is size plus one because the removed profile has already left profiles.
                List<MailboxProfile> newList = new ArrayList<>(profiles.size() + 1);
                newList.add(firstProfile);
                newList.addAll(profiles);
                return newList;
            } else {
                return profiles;
            }
        }
    }

    private void addSelectImapCommands(@NonNull List<MailboxProfile> mailboxProfiles) {
        // Looked up once and reused for every profile's predefined delegate.
        ConfigurationRepository configurationRepository = Locator.from(context.getApplicationContext()).locate(ConfigurationRepository.class);
        for (MailboxProfile mailboxProfile : mailboxProfiles) {
            // Profiles with any other transport type get no select command.
            if (mailboxProfile.getTransportType() == MailboxProfile.TransportType.HTTP) {
                CredentialsResolveDelegate credentialsResolveDelegate = ResolveDelegates.forPredefined(context, configurationRepository, mailboxProfile.getType(), mailboxProfile.getPassword());
                addCommand(new SelectImapProviderCmd(credentialsResolveDelegate, mailboxProfile.getLogin()));
            }
        }
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        // The parent runs the command first; everything below only reacts to its result.
        final Object result = super.onExecuteCommand(command, executorSelector);

        // An error status or any non-OK result from a select queues nothing.
        if (command instanceof SelectImapProviderCmd && result instanceof CommandStatus.OK) {
            // Once the group is cancelled, no further logout or notification commands are queued.
            if (!isCancelled()) {
                // The select command's params are the login it was built with.
                final String login = ((SelectImapProviderCmd) command).getParams();
                final CommandStatus<SerializableProviderInfo> selectResultStatus = (CommandStatus<SerializableProviderInfo>) result;
                final SerializableProviderInfo info = selectResultStatus.getData();
                forceLogoutIfNeeded(login, info);
                notifyProviderInfoChanged(login, info);
            }
        }

        // This runs whatever the notification's own status was. With two notifications the result
        // is set twice, the second time with both logins.
        if (command instanceof NotifyProviderInfoChangedCommand) {
            final String login = ((NotifyProviderInfoChangedCommand) command).getParams().getLogin();
            logins.add(login);
            setResult(new Result(logins));
        }

        return (T) result;
    }

    /**
     * OK status whose data is the list of logins that received a change notification.
     */
    public static class Result extends CommandStatus.OK<List<String>> {

        public Result(@NonNull List<String> resultData) {
            super(resultData);
        }
    }
}
