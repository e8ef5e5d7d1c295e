/*
 * Implements the mail transport by routing each operation to one of two HTTP transports, a legacy
 * one and a newer Tornado one. Both delegates are created lazily on first use and then reused for
 * the life of this object, so every call that reaches the same delegate shares one instance. Most
 * calls are fixed to one delegate. loadMailsSince chooses per call from the profile's meta-thread
 * setting, and logout goes through the nested strategy enum, which picks a delegate from the
 * authenticator configuration or a stored preference.
 */
package ru.pelraro.data.transport;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.OutputStream;
import java.util.List;

import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.imageloader.cmd.LoadPreviewCommand;
import ru.pelraro.logic.cmd.GetSearchSuggestionsCmd;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.attachments.ProgressData;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.FolderLogin;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.SendMessageParams;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;

public class HttpTransportComposite implements Transport {

    /**
     * Null until first requested; every access goes through getLegacyTransport so the instance
     * exists before use.
     */
    private LegacyHttpTransport legacyTransport;
    private TornadoHttpTransport tornadoTransport;

    /**
     * Creates the Tornado delegate on the first call and returns that same instance on every later
     * call; the nested strategy enum also calls it.
     */
    private TornadoHttpTransport getTornadoTransport() {
        if (tornadoTransport == null) {
            tornadoTransport = new TornadoHttpTransport();
        }
        return tornadoTransport;
    }

    /**
     * Same lazy create-once pattern as getTornadoTransport, for the legacy delegate.
     */
    private LegacyHttpTransport getLegacyTransport() {
        if (legacyTransport == null) {
            legacyTransport = new LegacyHttpTransport();
        }
        return legacyTransport;
    }

    @Override
    public Command<?, ?> loadMailsSince(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
            // When meta-threading is on for this mailbox's profile, newer mail is loaded as a
            // Tornado smart-messages status command; otherwise the legacy delegate's own
            // loadMailsSince is used. The check runs on every call, so a settings change takes
            // effect on the next load.
            if (ThreadPreferenceActivity.isMetaThreadEnabled(context, params.getMailboxContext().getProfile())){
                return getTornadoTransport().createSmartMessagesCommand(context, params, initiator);
            }
            return getLegacyTransport().loadMailsSince(context, params, initiator);
    }

    @Override
    public CommandGroup sendMessage(@NonNull Context context, @NonNull MailboxContext mailboxContext, @NonNull SendMessageParams params, @Nullable ProgressListener<ProgressData> listener) {
        return getTornadoTransport().sendMessage(context, mailboxContext, params, listener);
    }

    @Override
    public Command<?, ?> loadMails(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        return getTornadoTransport().loadMails(context, params, initiator);
    }

    @Override
    public Command<?, ? extends CommandStatus<?>> processMailIds(Context context, MailboxContext mailboxContext, String[] ids) {
        return getTornadoTransport().processMailIds(context, mailboxContext, ids);
    }

    @Override
    public Command<?, ?> createLogoutCommand(Context context, MailboxProfile profile) {
        // The OAUTH strategy returns Tornado when AuthenticatorConfig is enabled and legacy
        // otherwise; each delegate builds a different logout command.
        return ResolveTransportStrategy.OAUTH.resolve(context, this).createLogoutCommand(context, profile);
    }

    @Override
    public Command<?, ?> loadProfile(Context context, MailboxProfile profile) {
        return getTornadoTransport().loadProfile(context, profile);
    }

    @Override
    public Command<?, ?> loadMailBody(Context context, MailboxContext mailboxContext, String mailId, RequestInitiator requestInitiator) {
        // Message bodies come from the legacy delegate, even though listing, moving and searching
        // mail go through Tornado.
        return getLegacyTransport().loadMailBody(context, mailboxContext, mailId, requestInitiator);
    }

    @Override
    public LoadPreviewCommand loadPreview(Context context, MailboxContext account, ImageParameters imageParameters, OutputStream outputStream) {
        return getTornadoTransport().loadPreview(context, account, imageParameters, outputStream);
    }


    @Override
    public Command<?, ?> removeMail(Context context, MailboxContext mailboxContext, long messageId) {
        return getTornadoTransport().removeMail(context, mailboxContext, messageId);
    }

    @Override
    public String getTransportName() {
        // Returns the composite's own name, not the name of whichever delegate serves a given
        // call.
        return "HttpTransportComposite";
    }

    @Override
    public Command<?, ?> loginFolder(Context context, MailboxContext mailboxContext, FolderLogin loginFolder) {
        return getTornadoTransport().loginFolder(context, mailboxContext, loginFolder);
    }

    @Override
    public Command<?, Object> loadFolders(Context context, MailboxContext mailboxContext) {
        return getTornadoTransport().loadFolders(context, mailboxContext);
    }

    @Override
    public Command<?, ? extends CommandStatus<?>> moveMails(Context context, MailboxContext mailboxContext, long destinationFolderId, String[] mailIds) {
        return getTornadoTransport().moveMails(context, mailboxContext, destinationFolderId, mailIds);
    }

    @Override
    public Command<?, ?> searchMails(Context context, MailboxContext mailboxContext,
                                     int accessCode, int offset, int limit, int flags, MailboxSearch search) {
        return getTornadoTransport().searchMails(context, mailboxContext, accessCode, offset, limit, flags, search);
    }

    @Override
    public Command<?, ? extends CommandStatus<?>> deleteMails(Context context, MailboxContext mailboxContext, String[] ids) {
        // Bulk deletion by an array of ids goes to the legacy delegate, while single removal by
        // numeric id in removeMail goes to Tornado.
        return getLegacyTransport().deleteMails(context, mailboxContext, ids);
    }

    @Override
    public Command<?, ?> loadMailsBefore(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        // Older mail always goes through Tornado's smart-thread command, with no meta-thread
        // check, unlike loadMailsSince.
        return getTornadoTransport().createSmartThreadCommand(context, params, initiator);
    }

    @Override
    public List<Command<?, ?>> loadFolderList(Context context, MailboxContext mailboxContext, boolean fallbackToLocal) {
        return getLegacyTransport().loadFolderList(context, mailboxContext, fallbackToLocal);
    }

    @Override
    public Command<?, ?> syncFolders(Context context, MailboxContext mailboxContext) {
        return getTornadoTransport().syncFolders(context, mailboxContext);
    }

    @Override
    public GetSearchSuggestionsCmd getSearchSuggestions(Context context, MailboxContext mailboxContext, String query) {
        return getTornadoTransport().getSearchSuggestions(context, mailboxContext, query);
    }

    @Override
    public Command<?, ? extends CommandStatus<?>> markFolderMails(Context context, MailboxContext mailboxContext, MailBoxFolder folder, String[] ids) {
        return getTornadoTransport().markFolderMails(context, mailboxContext, folder, ids);
    }

    @Override
    public boolean isLoginValid(String login) {
        // Login and account checks are answered by the legacy delegate, so calling them creates
        // that delegate even when all mail traffic goes to Tornado.
        return getLegacyTransport().isLoginValid(login);
    }

    @Override
    public boolean isAccountSupported(Context context, Account account) {
        return getLegacyTransport().isAccountSupported(context, account);
    }

    @Override
    public Command<?, ?> uploadAttachment(Context context, MailboxContext mailboxContext, String mailId, String attachId, AttachInformation attachInfo, ProgressListener<AttachRequest.ProgressData> listener) {
        return getLegacyTransport().uploadAttachment(context, mailboxContext, mailId, attachId, attachInfo, listener);
    }

    @Override
    public Command<?, ?> refreshMailbox(Context context, MailboxContext mailboxContext) {
        return getTornadoTransport().refreshMailbox(context, mailboxContext);
    }

    @Override
    public LoadPreviewCommand loadThumbnail(Context context, MailboxContext mailboxContext, ImageParameters imageParameters, OutputStream outputStream) {
        // Thumbnails come from the legacy delegate, while previews in loadPreview come from
        // Tornado.
        return getLegacyTransport().loadThumbnail(context, mailboxContext, imageParameters, outputStream);
    }

    /**
     * Strategies that pick a delegate for a composite; resolve returns one of that composite's two
     * lazily created instances rather than a new transport.
     */
    public enum ResolveTransportStrategy {
        OAUTH {
            @Override
            public HttpTransport resolve(Context context, HttpTransportComposite composite) {
                // Only the authenticator config decides here; the stored preference is not
                // consulted.
                return AuthenticatorConfig.getInstance().isEnabled() ? composite.getTornadoTransport() : composite.getLegacyTransport();
            }
        },
        DEFAULT {
            @Override
            public HttpTransport resolve(Context context, HttpTransportComposite composite) {
                return isTornadoTransportForced(context) ? composite.getTornadoTransport() : composite.getLegacyTransport();
            }
        };

        public abstract HttpTransport resolve(Context context, HttpTransportComposite composite);

        /**
         * Tornado is forced when the force_new_send_api preference is true or the authenticator
         * config is enabled; a missing preference reads as false. Example: preference absent and
         * authenticator enabled gives true, so DEFAULT returns Tornado; both off gives false and
         * the legacy delegate.
         */
        public static boolean isTornadoTransportForced(Context context) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            return preferences.getBoolean("force_new_send_api", false) || AuthenticatorConfig.getInstance().isEnabled();
        }
    }
}
