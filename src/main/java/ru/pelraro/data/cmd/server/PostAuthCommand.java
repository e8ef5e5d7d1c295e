/*
 * A command group whose only step is an UpdateSessionWithProfileCmd built from the given context
 * and mailbox profile.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.data.cmd.database.UpdateSessionWithProfileCmd;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.mailbox.cmd.CommandGroup;

public class PostAuthCommand extends CommandGroup {
	public PostAuthCommand(Context context, MailboxProfile mailboxProfile) {
		addCommand(new UpdateSessionWithProfileCmd(context, mailboxProfile));
	}
}
