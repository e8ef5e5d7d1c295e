/*
 * Writes the given content into the bonus cache file on the "CACHE_IO" executor, creating the file
 * first when it does not exist.
 */
package ru.pelraro.data.cmd.fs

import java.io.File

import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "BonusSaveToCacheCommand", logLevel = Level.D)
class BonusSaveToCacheCommand(
	private val bonusFile: File,
	private val content: String) : Command<String, CommandStatus<Unit>>(null) {

	companion object {
		private val LOG = Log.getLog(BonusSaveToCacheCommand::class.java)
	}

	override fun onExecute(executorSelector: ExecutorSelector): CommandStatus<Unit> {
		LOG.d("Writing JSON content to file ${bonusFile.absolutePath}...")
		// createNewFile runs only when the file is missing, and a false result there ends the
		// command with ERROR before any write.
		if (!bonusFile.exists() && !bonusFile.createNewFile()) {
			LOG.e("Failed to create file with bonuses!")
			return CommandStatus.ERROR()
		}
		// writeText replaces any existing contents, so an earlier cached payload is fully
		// overwritten rather than appended to.
		bonusFile.writeText(content)
		LOG.d("Writing JSON has finished!")
		return CommandStatus.OK()
	}

	override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor {
		return executorSelector.getSingleCommandExecutor("CACHE_IO")
	}
}
