/*
 * Preloads avatar images that need authorization through GlideImagePreLoader on the "COMPUTATION"
 * executor. The URL list and the account arrive together in Params. The preload listener only logs
 * the outcome, so the command's status does not depend on it.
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

@LogConfig(logTag = "GlideSaveAvatarsCommand", logLevel = Level.D)
class GlideSaveAvatarsCommand(
	private val context: Context,
	params: Params) : Command<GlideSaveAvatarsCommand.Params, CommandStatus<*>>(params) {

	companion object {
		private val LOG = Log.getLog(GlideSaveAvatarsCommand::class.java)
	}

	/**
	 * Neither callback changes the command's status, so a failed preload is visible only in the
	 * log.
	 */
	private val listener = object : GlideImagePreLoader.GlidePreloadListener {

		override fun onFailed() {
			LOG.e("Loading avatars has failed!")
		}

		override fun onFinished() {
			LOG.d("Loading avatars has completed successfully!")
		}
	}

	/**
	 * The return type narrows the declared CommandStatus<*> to CommandStatus<Unit>, and OK is
	 * returned as soon as the preloader calls return.
	 */
	override fun onExecute(executorSelector: ExecutorSelector): CommandStatus<Unit> {
		LOG.d("Caching avatars using Glide started!")
		LOG.d("Avatars required auth count: ${params.imageUrlsRequiredAuth.size}")
		val preloader = GlideImagePreLoader(context)
		with (preloader) {
			setPreloadListener(listener)
			// The list is copied into an array because preloadAuthorizedImages takes an array.
			preloadAuthorizedImages(params.imageUrlsRequiredAuth.toTypedArray(), params.account)
		}
		return CommandStatus.OK()
	}

	override fun selectCodeExecutor(executorSelector: ExecutorSelector): CommandExecutor {
		return executorSelector.getSingleCommandExecutor("COMPUTATION")
	}

	/**
	 * Being a data class, two Params with equal URL lists and accounts compare equal.
	 */
	public data class Params @JvmOverloads constructor(
			public val imageUrlsRequiredAuth: List<String>,
			public val account: Account)
}
