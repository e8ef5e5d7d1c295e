/*
 * Builds a redirect as a single TornadoRedirectCommand instead of going through
 * TornadoCommandFactory. It fills fresh send parameters with only the recipients, the progress
 * listener and the id of the message being redirected. It also passes the migration flag, which is
 * read from the context on each call.
 */
package ru.pelraro.data.transport.send

import android.content.Context
import ru.pelraro.data.cmd.server.TornadoRedirectCommand
import ru.pelraro.data.cmd.server.TornadoSendParamsImpl
import ru.pelraro.logic.cmd.attachments.ProgressData
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.SendMessageParams
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.content.impl.SendCommandFactoryBuilder
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.ProgressListener
import ru.pelraro.util.config.MigrateToPostUtils

class RedirectCommandFactory : SendCommandFactoryBuilder.SendCommandFactory {
    override fun createCommandGroup(context: Context, mailboxContext: MailboxContext, params: SendMessageParams, listener: ProgressListener<ProgressData>?): CommandGroup {
        val data = CommonDataManager.getInstance(context)
        val sendParams = TornadoSendParamsImpl(mailboxContext, data)
        // Subject and body are not copied; only the recipient list travels with a redirect.
        sendParams.to = params.to
        sendParams.progressListener = listener
        sendParams.redirect = params.sendingModeMessageId
        return TornadoRedirectCommand(context, mailboxContext, sendParams, MigrateToPostUtils.isMigrationFlag15(context))
    }
}
