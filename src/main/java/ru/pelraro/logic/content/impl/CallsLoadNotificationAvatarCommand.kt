/*
 * A command that produces a Bitmap avatar for a login and email, meant for a calls notification.
 * Execution is routed to the FILE_IO executor. onExecute builds a notification avatar loader that
 * uses the cache-or-network strategy, then returns the avatar that the loader yields.
 */
package ru.pelraro.logic.content.impl

import android.content.Context
import android.graphics.Bitmap
import com.fly.app.mail.R
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.push.NotificationAvatarLoader

class CallsLoadNotificationAvatarCommand protected constructor() :
        Command<Unit, Bitmap>(null) {

    /**
     * Context, login and email are lateinit: all three must be set before execution, or reading
     * them throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    private lateinit var login: String

    private lateinit var email: String

    /**
     * The result is whatever avatar the loader yields after load is given the avatar drawable
     * resource, so it may be null.
     */
    override fun onExecute(selector: ExecutorSelector): Bitmap? {
        return NotificationAvatarLoader(
                context,
                login,
                email,
                false,
                NotificationAvatarLoader.LoadAvatarStrategy.FROM_CACHE_OR_NETWORK
        )
                .load(R.drawable.avatar)
                .avatar
    }

    /**
     * Picks the single-command executor registered under the name FILE_IO.
     */
    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
        return selector.getSingleCommandExecutor("FILE_IO")
    }
}
