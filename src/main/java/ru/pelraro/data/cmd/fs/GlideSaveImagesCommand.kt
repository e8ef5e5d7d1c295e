/*
 * Preloads two groups of images, plain URLs and URLs that need authorization, through
 * GlideImagePreLoader on the "COMPUTATION" executor. The account may be null and is passed to the
 * preloader unchanged. The listener only logs, and the command reports OK after starting the
 * preload.
 */
package ru.pelraro.data.cmd.fs

import android.accounts.Account
import android.content.Context

import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.ui.fragments.mailbox.GlideImagePreLoader
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "GlideSaveImagesCommand", logLevel = Level.D)
class GlideSaveImagesCommand(
		private val context: Context,
		private val imageUrls: List<String>,
		private val imageUrlsRequiredAuth: List<String>,
		private val account: Account?) : Command<String, CommandStatus<Unit>>(null) {

	companion object {
		private val LOG = Log.getLog(GlideSaveImagesCommand::class.java)
	}

	/**
	 * Both callbacks only log, so a failed image preload does not turn the command's result into
	 * ERROR.
	 */
	private val listener = object : GlideImagePreLoader.GlidePreloadListener {

		override fun onFailed() {
			LOG.e("Loading images has failed!")
		}

		override fun onFinished() {
			LOG.d("Loading images has completed successfully!")
		}
	}

	override fun onExecute(executorSelector: ExecutorSelector): CommandStatus<Unit> {
		LOG.d("Caching images using Glide started!")
		LOG.d("Ordinary images count: ${imageUrls.size}")
		LOG.d("Images required auth count: ${imageUrlsRequiredAuth.size}")
		val preloader = GlideImagePreLoader(context)
		with (preloader) {
			setPreloadListener(listener)
			// Both lists are turned into arrays in the order plain first, then authorized,
			// matching the preloadImages parameters; empty lists become empty arrays.
			preloadImages(imageUrls.toTypedArray(), imageUrlsRequiredAuth.toTypedArray(), account)
		}
		// OK is returned whatever the listener later reports, so callers learn nothing about
		// individual image failures from this status.
		return CommandStatus.OK()
	}

	override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor {
		return executorSelector.getSingleCommandExecutor("COMPUTATION")
	}
}
