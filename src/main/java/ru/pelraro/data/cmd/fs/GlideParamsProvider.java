/*
 * Builds the parameters for saving avatars: one avatar URL for the sender and one for each To and
 * CC recipient, all requested at the default avatar pixel size. collectAvatarUrls asks
 * AvatarUrlCreator for each URL and skips empty ones. createSaveAvatarsParams pairs the list with
 * an Account built from the current profile's login and the app's account type, so MailboxContext
 * must already hold a profile.
 */
package ru.pelraro.data.cmd.fs;

import android.accounts.Account;
import android.content.res.Resources;
import android.text.TextUtils;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.imageloader.AvatarUrlCreator;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

public class GlideParamsProvider {
    private final AvatarUrlCreator avatarUrlCreator;
    private final Resources resources;
    private final MailboxContext mailboxContext;

    public GlideParamsProvider(AvatarUrlCreator avatarUrlCreator, Resources resources, MailboxContext mailboxContext) {
        this.avatarUrlCreator = avatarUrlCreator;
        this.resources = resources;
        this.mailboxContext = mailboxContext;
    }

    public GlideSaveAvatarsCommand.Params createSaveAvatarsParams(MailMessageContent content) {
        return new GlideSaveAvatarsCommand.Params(collectAvatarUrls(content), new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail"));
    }

    /**
     * URLs are listed in the order sender, To, then CC. Duplicates are kept, so a sender who also
     * appears in To yields two entries.
     */
    private List<String> collectAvatarUrls(MailMessageContent messageContent) {
        ArrayList<String> avatarUrlList = new ArrayList<>();
        String sender = messageContent.getFrom();
        // The display name comes from getFrom, while the address is taken from the first RFC 822
        // token of getFromFull.
        String email = extractEmail(messageContent.getFromFull());
        String avatarUrl = avatarUrlCreator.createUrlWithSize(sender, email, resources.getDimensionPixelSize(R.dimen.default_avatar_size));
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarUrlList.add(avatarUrl);
        }
        // A null To or CC header is skipped. Otherwise every token the tokenizer yields is tried,
        // even if its name or address is empty.
        if (messageContent.getTo() != null) {
            Rfc822Token[] addresses = Rfc822Tokenizer.tokenize(messageContent.getTo());
            for (int i = 0; i < addresses.length; i++) {
                avatarUrl = avatarUrlCreator.createUrlWithSize(addresses[i].getName(), addresses[i].getAddress(), resources.getDimensionPixelSize(R.dimen.default_avatar_size));
                if (!TextUtils.isEmpty(avatarUrl)) {
                    avatarUrlList.add(avatarUrl);
                }
            }
        }
        if (messageContent.getCC() != null) {
            Rfc822Token[] addresses = Rfc822Tokenizer.tokenize(messageContent.getCC());
            for (int i = 0; i < addresses.length; i++) {
                avatarUrl = avatarUrlCreator.createUrlWithSize(addresses[i].getName(), addresses[i].getAddress(), resources.getDimensionPixelSize(R.dimen.default_avatar_size));
                if (!TextUtils.isEmpty(avatarUrl)) {
                    avatarUrlList.add(avatarUrl);
                }
            }
        }

        return avatarUrlList;
    }

    /**
     * Returns the address of the first token only, so "A <a@x>, B <b@y>" yields "a@x". Null input
     * or input with no tokens gives an empty string instead of null.
     */
    private static String extractEmail(String from) {
        if (from == null) {
            return "";
        }
        Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(from);
        if (tokens.length > 0) {
            return tokens[0].getAddress();
        } else {
            return "";
        }
    }
}
