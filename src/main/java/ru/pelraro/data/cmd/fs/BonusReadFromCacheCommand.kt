/*
 * Reads cached bonus content from one file as a String on the "CACHE_IO" executor, returning OK
 * with the text or ERROR when the file is absent or access is denied.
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

@LogConfig(logTag = "BonusReadFromCacheCommand", logLevel = Level.D)
class BonusReadFromCacheCommand(private val bonusFile: File) : Command<String, CommandStatus<*>>(null) {

	companion object {
		private val LOG = Log.getLog(BonusReadFromCacheCommand::class.java)
	}

	override fun onExecute(executorSelector: ExecutorSelector): CommandStatus<*> {
		LOG.d("Trying to read bonuses from file ${bonusFile.absolutePath}")
		return try {
			// A zero-length file is treated the same as a missing one and yields ERROR(null)
			// instead of OK with an empty string.
			if (bonusFile.exists() && bonusFile.length() > 0) {
				LOG.d("Target file with bonuses has been found! Reading content...")
				val bonusContent: String = bonusFile.readText()
				LOG.d("Reading content OK!")
				CommandStatus.OK(bonusContent)
			} else {
				LOG.d("Target file is not found!")
				CommandStatus.ERROR(null)
			}
		} catch (se: SecurityException) {
			LOG.w("Checking in cache failed!", se)
			CommandStatus.ERROR(se)
		}
	}

	override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor {
		return executorSelector.getSingleCommandExecutor("CACHE_IO")
	}
}
