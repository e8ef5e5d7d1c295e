/*
 * Builds an authentication command for a given login and reports that command's name.
 */
package ru.pelraro.network;

import android.content.Context;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;

public interface AuthCommandCreator {

    Command<?, CommandStatus<?>> create(Context context, String login);

    String getCommandName();
}
