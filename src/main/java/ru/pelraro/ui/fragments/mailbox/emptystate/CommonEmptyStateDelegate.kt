/*
 * Stores the texts and picture for a fixed empty state and builds the view that shows them.
 * setupWithInfo records them along with the base delegate's pull dispatcher and listener.
 * createMainViewProvider then yields a provider whose view is a holder bound with those values.
 * setupWithInfo must run before any view is built: primaryText and picture are lateinit, and
 * reading them earlier throws UninitializedPropertyAccessException.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import ru.pelraro.ui.fragments.mailbox.pull.PullForActionDispatcher
import ru.pelraro.uikit.adapter.ViewProvider
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.StringResolver

@LogConfig(logTag = "CommonEmptyStateDelegate")
open class CommonEmptyStateDelegate(
        stringResolver: StringResolver,
        pictureResolver: PictureResolver) : BaseEmptyStateDelegate(stringResolver, pictureResolver) {

    private lateinit var primaryText: String
    private var secondaryText: String? = null
    private lateinit var picture: Picture

    fun setupWithInfo(primaryText: String,
                                secondaryText: String?,
                                picture: Picture,
                                emptyStateListener: EmptyStateDelegate.EmptyStateListener? = null,
                                pullForActionDispatcher: PullForActionDispatcher? = null) {
        log.d("Setup with info: primary text = $primaryText, secondary text = $secondaryText, picture = ${picture::class.simpleName}")
        this.primaryText = primaryText
        this.secondaryText = secondaryText
        this.picture = picture

        // Passing null clears any dispatcher or listener set by an earlier call, since both
        // parameters default to null.
        this.pullDispatcher = pullForActionDispatcher
        this.emptyStateListener = emptyStateListener
    }

    override fun createMainViewProvider(): ViewProvider  = ViewProvider.getBy {
        emptyStateViewProvider.createHolder(it).apply {
            bind(picture, primaryText, secondaryText)
            addEmptyViewLayoutListener(container)
        }.container
    }

    companion object {
        private val log = Log.getLog(CommonEmptyStateDelegate::class.java)
    }
}
