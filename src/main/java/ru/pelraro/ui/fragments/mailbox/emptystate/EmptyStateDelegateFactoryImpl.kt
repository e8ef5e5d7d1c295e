/*
 * Builds empty-state delegates for mail lists, search results and threads by reconfiguring one
 * shared CommonEmptyStateDelegate. init must run first: it builds that delegate from the
 * activity's inflater and a snapshot of the screen layout. Each create method calls setupWithInfo
 * on that same instance, with texts from stringResolver and a picture from pictureResolver, and
 * returns it, so the latest call decides what it shows. Folder-based setups add a listener that
 * reports the shown state to analytics with a folder type label.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.app.Activity
import android.view.LayoutInflater
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.portal.PortalManager
import ru.pelraro.ui.fragments.mailbox.filter.Filter
import ru.pelraro.ui.fragments.mailbox.pull.PullForActionDispatcher
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.StringResolver

@LogConfig(logTag = "EmptyStateDelegateFactoryImpl")
class EmptyStateDelegateFactoryImpl(private val stringResolver: StringResolver,
                                    private val analytics: MailAppAnalytics,
                                    private val pictureResolver: PictureResolver,
                                    private val portalManager: PortalManager) : EmptyStateDelegateFactory {

    companion object {
        private val log = Log.getLog(EmptyStateDelegateFactoryImpl::class.java)
    }

    /**
     * Set only in init, so any create call before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prototype: CommonEmptyStateDelegate

    override fun createForFolder(folder: MailBoxFolder): EmptyStateDelegate {
        log.d("Setup as a virtual mails delegate")
        return prototype.apply {
            setupWithInfo(
                primaryText = stringResolver.getString(R.string.no_letters_yet),
                secondaryText = null,
                picture = pictureResolver.getEmptyFolderPicture(),
                emptyStateListener = { reportEmptyStateShown(folder) }
            )
        }
    }

    override fun create(folder: MailBoxFolder,
                        isPulseOnEmptyStateEnabled: Boolean,
                        pullForActionDispatcher: PullForActionDispatcher?): EmptyStateDelegate {
        log.d("Setup as a mails delegate${if (isPulseOnEmptyStateEnabled) " with Pulse" else ""}")
        // With Pulse on, the "you can read" secondary text and the news picture are used. With it
        // off, the secondary text is null and the plain picture is shown. The dispatcher is passed
        // on either way.
        val actionText = if (isPulseOnEmptyStateEnabled) {
            stringResolver.getString(R.string.you_can_read)
        } else null
        val picture = if (isPulseOnEmptyStateEnabled) {
            pictureResolver.getEmptyFolderWithNewsPicture()
        } else {
            pictureResolver.getEmptyFolderPicture()
        }
        return prototype.apply {
            setupWithInfo(
                primaryText = stringResolver.getString(R.string.no_letters_yet),
                secondaryText = actionText,
                picture = picture,
                emptyStateListener = { reportEmptyStateShown(folder) },
                pullForActionDispatcher = pullForActionDispatcher
            )
        }
    }

    override fun createSearchDelegate(): EmptyStateDelegate {
        log.d("Setup as a search delegate")
        return prototype.apply {
            setupWithInfo(
                primaryText = stringResolver.getString(R.string.search_failed),
                secondaryText = stringResolver.getString(R.string.try_search_in_another_way),
                picture = pictureResolver.getEmptyFolderPicture()
            )
        }
    }

    override fun createCommonDelegate(): EmptyStateDelegate {
        log.d("Setup as a thread delegate")
        return prototype.apply {
            setupWithInfo(
                primaryText = stringResolver.getString(R.string.thread_no_mails_message),
                secondaryText = null,
                picture = pictureResolver.getEmptyFolderPicture()
            )
        }
    }

    override fun createWithText(
        folder: MailBoxFolder,
        filter: Filter,
        primaryTextResId: Int,
        secondaryTextResId: Int
    ): EmptyStateDelegate {
        // A secondaryTextResId of 0 or less means there is no secondary line and gives null; only
        // positive ids are resolved.
        val secondaryText = if (secondaryTextResId > 0) stringResolver.getString(secondaryTextResId) else null
        log.d("Setup as a filter delegate")
        // Only this case passes a filter to analytics, taken from filter.name.name.
        return prototype.apply {
            setupWithInfo(
                primaryText = stringResolver.getString(primaryTextResId),
                secondaryText = secondaryText,
                picture = pictureResolver.getEmptyFolderPicture(),
                emptyStateListener = { reportEmptyStateShown(folder, filter.name.name) }
            )
        }
    }

    override fun init(activity: Activity) {
        log.d("Setup prototype with new activity")
        val inflater = LayoutInflater.from(activity)
        val viewProvider = EmptyStateViewProviderImpl(inflater)
        // These values are read once. A later rotation or portal change reaches the prototype only
        // when init runs again. getDimension gives pixels as a float and toInt truncates, so 56.7
        // becomes 56.
        val screenConfiguration = ScreenConfiguration(
            isTablet = SystemUtils.isTablet(activity),
            isPortrait = SystemUtils.isPortrait(activity),
            isPortal = portalManager.isPortalLoaded,
            bottomBarHeightPx = activity.resources.getDimension(R.dimen.bottom_bar_height).toInt()
        )
        prototype = CommonEmptyStateDelegate(stringResolver = stringResolver, pictureResolver = pictureResolver)
            .apply { configure(animationViewProvider = viewProvider, screenConfig = screenConfiguration) }
    }

    /**
     * The virtual check comes first, so a virtual folder is labelled "virtual" even when isSystem
     * is true. A system folder is labelled by its id as text, so id 5 gives "5". Any other folder
     * gives "user".
     */
    private fun folderType(folder: MailBoxFolder): String = when {
        ContextualMailBoxFolder.isVirtual(folder.id) -> "virtual"
        folder.isSystem -> folder.id.toString()
        else -> "user"
    }

    /**
     * filter stays null for every caller except createWithText.
     */
    private fun reportEmptyStateShown(folder: MailBoxFolder, filter: String? = null) {
        analytics.onAnimatedEmptyStateShown(folderType(folder), filter)
    }
}
