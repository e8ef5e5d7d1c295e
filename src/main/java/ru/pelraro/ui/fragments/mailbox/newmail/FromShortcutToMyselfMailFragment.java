/*
 * Opens a new-mail screen addressed to the login of the profile in the current account context.
 * The static create method packs those mail parameters into fragment arguments through
 * FilledMailFragment. Every send from this screen is marked with the to-myself shortcut message
 * type.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Collections;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.logic.cmd.sendmessage.SendMessageType;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.rfc822.Rfc822Token;

@LogConfig(logTag = "FromShortcutToMyselfMailFragment", logLevel = Level.D)
@AndroidEntryPoint
public class FromShortcutToMyselfMailFragment extends Hilt_FromShortcutToMyselfMailFragment {

    /**
     * Needs a context that CommonDataManager can resolve to a current profile. The arguments are
     * set before the fragment is returned, so they are in place when it is attached.
     */
    public static FromShortcutToMyselfMailFragment create(Context context) {
        NewMailParameters.Builder parameters = new NewMailParameters.Builder();

        String recipient = CommonDataManager.getInstance(context)
                .getCurrentContext()
                .getProfile()
                .getLogin();
        // The recipient list always holds exactly one entry: the login wrapped in an Rfc822Token
        // with no name and no comment.
        parameters.setRecipientList(Collections.singletonList(new Rfc822Token(null, recipient, null).toString()));
        Bundle arguments = FilledMailFragment.createArguments(parameters.build(), WayToOpenNewEmail.FROM_SHORTCUT_TO_MYSELF,
                MailAppDependencies.analytics(context.getApplicationContext()),
                SelectMailContent.ContentType.HTML,
                SelectMailContent.ContentType.PLAIN_TEXT);
        FromShortcutToMyselfMailFragment fragment = new FromShortcutToMyselfMailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public SendMessageType getSendMessageType() {
        return SendMessageType.NEW_MAIL_FROM_SHORTCUT_TO_MYSELF;
    }
}
