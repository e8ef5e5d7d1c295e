package ru.pelraro.ui.fragments.mailbox.translate

/**
 * Listener for translate events
 */
interface OnTranslateListener {
	/**
	 * Called after translate finish
	 *
	 * @param translatedText - translated text
	 */
	fun onTranslated(translatedText: String)

	/**
	 * Called when translate UI visibility change
	 *
	 * @param isVisible - selector visibility
	 */
	fun onVisibilityChanged(isVisible: Boolean)

	/**
	 * Called when translated text cancel
	 */
	fun onTranslateCleared()
}
