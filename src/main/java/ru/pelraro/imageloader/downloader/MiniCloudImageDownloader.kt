/*
 * Downloads an image through the mini-cloud service into an in-memory buffer and returns that
 * buffer as a stream result. The auth command hands a token to a lambda, which builds the load
 * command through createCommand; that command writes the image bytes into the buffer. The buffer
 * is read back only after execute has finished. Any exception becomes an error result instead of
 * propagating to the caller.
 */
package ru.pelraro.imageloader.downloader

import android.content.Context

import com.bumptech.glide.load.DataSource

import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.Date

import ru.pelraro.MailApplication
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageParameters
import ru.pelraro.imageloader.cmd.LoadPreviewCommand
import ru.pelraro.logic.cmd.cloud.MiniCloudAuthCommand
import ru.pelraro.logic.cmd.cloud.MiniCloudLoadImageCommand
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.serverapi.FolderState
import ru.pelraro.utils.Locator
import ru.pelraro.utils.streams.AbstractByteArrayOutputStreamWrapper

class MiniCloudImageDownloader : ImageDownloader {

    override fun download(imageParameters: ImageParameters, context: Context, reqWidth: Int, reqHeight: Int): ImageDownloader.Result {
        val mailboxContext = (context.applicationContext as MailApplication).mailboxContext
        val login = MailboxContextUtil.getLogin(mailboxContext)
        val folderState = MailboxContextUtil.toFolderState(mailboxContext)
        // The load command writes into this buffer and the result later reads it back through
        // toInputStream, so it has to exist before the command is built.
        val outputStream = AbstractByteArrayOutputStreamWrapper.Default(ByteArrayOutputStream())
        val command = MiniCloudAuthCommand { token ->
            createCommand(imageParameters, context, token, login, folderState, outputStream)
        }
        val arbiter = Locator.from(context).locate(RequestArbiter::class.java)
        return try {
            val result = command.execute(arbiter).getOrThrow() as ru.pelraro.mailbox.cmd.Result<LoadPreviewCommand.Result, *>
            // Success is judged only by the result type; the buffered stream is returned either
            // way.
            ImageDownloader.Result(result is ru.pelraro.mailbox.cmd.Result.Success, outputStream.toInputStream())
        } catch (e: Exception) {
            ImageDownloader.Result.createError(e)
        }
    }

    protected fun createCommand(imageParameters: ImageParameters, context: Context, token: String, login: String?, folderState: FolderState?, outputStream: OutputStream): Command<*, LoadPreviewCommand.Result> {
        // The login may be null; it is passed to AccountInfo as is.
        val info = AccountInfo(login, CommonDataManager.from(context))
        return MiniCloudLoadImageCommand(outputStream, context, MiniCloudLoadImageCommand.Params(imageParameters.url, info, folderState, token)) as Command<*, LoadPreviewCommand.Result>
    }

    /**
     * These images always come from the network, so the data source is reported as remote and no
     * modification date is given.
     */
    override fun getDataSource(): DataSource? = DataSource.REMOTE

    override fun getLastModified(): Date? = null

}
