/*
 * Downloads an attachment through a server command, or answers at once when a complete local copy
 * already exists. A single AttachFileReceiver is built first and handed to the inner
 * AttachRequestCommand, so the download writes into the same receiver that onExecuteCommands
 * checks for a finished file. Observer handling and request params are all delegated to the inner
 * command, so listeners added here get its progress reports. The started and finished flags track
 * only the server path and stay false when the cached file is returned.
 */
package ru.pelraro.data.cmd.fs

import android.content.Context
import ru.pelraro.data.cmd.AttachRequest
import ru.pelraro.data.cmd.server.AttachRequestCommand
import ru.pelraro.logic.cmd.AttachFileReceiver
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.CompositeCommand
import ru.pelraro.mailbox.cmd.ProgressListener
import ru.pelraro.mailbox.cmd.ProgressObservable
import ru.pelraro.network.HostProvider
import ru.pelraro.serverapi.AuthorizationAwareCommand
import ru.pelraro.util.config.MigrateToPostUtils

@Suppress("UNCHECKED_CAST")
class AttachRequestCompositeCommand(
    val context: Context,
    private val params: AttachRequestCommand.Params,
    host: HostProvider?,
    listener: ProgressListener<AttachRequest.ProgressData>?,
    isUnifiedDownloadEnabled: Boolean
) : CompositeCommand<CommandStatus<*>>(),
    ProgressObservable<AttachRequest.ProgressData>,
    AttachRequest.Command,
    AuthorizationAwareCommand {

    /**
     * Must be declared before attachRequestCommand, because property initializers run top to
     * bottom and the inner command receives this instance.
     */
    private val fileReceiver: AttachFileReceiver = AttachFileReceiver(context, params.login, params)

    /**
     * The migrate flag is read once here, so a later change to that setting does not affect an
     * already built command.
     */
    private val attachRequestCommand = AttachRequestCommand(
        context, params, host, listener, isUnifiedDownloadEnabled, fileReceiver,
        MigrateToPostUtils.isMigrateToPostEnabled(context)
    )

    private var finished = false

    private var started = false

    /**
     * Equality is decided by the inner command's request params once the classes match exactly, so
     * two separately built commands for the same params are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (other !is AttachRequestCompositeCommand) return false
        if (getRequestParams() != other.getRequestParams()) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun onExecuteCommands(): CommandStatus<*>? {
        // The file is already fully received, so it is reported without a new request
        if (fileReceiver.hasFile() && fileReceiver.isIncomplete().not()) {
            // Progress is reported as the full file size, so observers see the download as
            // complete even though no bytes were transferred.
            fileReceiver.notifyObservers(AttachRequest.ProgressData(params.attach.fileSizeInBytes))
            return CommandStatus.OK(AttachRequest.Result(fileReceiver.getFile(), fileReceiver.getFileInfo()))
        }
        // Set before execution and finished only after executeCommand returns, so an exception
        // leaves started true and finished false.
        started = true
        val result = executeCommand(attachRequestCommand)
        finished = true
        return result
    }

    /**
     * Builds the command without a host provider by passing null for host.
     */
    constructor(context: Context,
        params: AttachRequestCommand.Params,
        listener: ProgressListener<AttachRequest.ProgressData>?,
        isUnifiedDownloadEnabled: Boolean) : this(context, params, null, listener, isUnifiedDownloadEnabled)


    override fun addObserver(observer: ProgressListener<AttachRequest.ProgressData>?) {
        attachRequestCommand.addObserver(observer)
    }

    override fun getCommandStatus(): CommandStatus<*>? {
        // Returns the result kept by CompositeCommand, which holds nothing useful until
        // onExecuteCommands has run.
        return result
    }

    override fun getObservers(): MutableList<ProgressListener<AttachRequest.ProgressData>> {
        return attachRequestCommand.observers
    }

    override fun getRequestParams(): AttachRequest.Params {
        return attachRequestCommand.requestParams
    }

    override fun removeObserver(observer: ProgressListener<AttachRequest.ProgressData>?) {
        attachRequestCommand.removeObserver(observer)
    }

    fun getCommandParams() :AttachRequestCommand.Params {
        // The inner command exposes its params with a general type, so they are cast back to
        // AttachRequestCommand.Params here.
        return attachRequestCommand.params as AttachRequestCommand.Params
    }

    fun isStarted(): Boolean = started

    fun isFinished(): Boolean = finished

    override fun notifyObservers(progressData: AttachRequest.ProgressData?) {
        attachRequestCommand.notifyObservers(progressData)
    }
}
