/*
 * Decides which actions the toolbar menu of an opened letter shows, and with what title. The
 * caller passes the letter's header, content and a few flags to resolve. resolve packs them into a
 * ResolveContext and hands that, with the id-to-resolver map, to the inherited
 * Resolution.Builder.resolve. Each nested action class answers for one or two menu ids, using that
 * context plus feature flags, configuration and PIN state read through dataManager. The resolvers
 * keep no per-letter state, so one builder can resolve any number of letters.
 */
package ru.pelraro.ui.fragments.mailbox.menu

import android.content.Context
import com.fly.app.mail.R
import ru.pelraro.calendar.api.navigation.CalendarFeature
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.converter.CategoryViewModelConverter
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.portal.PortalManager
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel
import ru.pelraro.ui.fragments.mailbox.category.SelectCategoryPresenter
import ru.pelraro.util.BuildVariantHelper
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.utils.Locator

class MailViewMenuBuilder(private val context: Context) :
        Resolution.Builder<MailViewMenuBuilder.ResolveContext>() {

    /**
     * Keyed by menu item id, and mapOf keeps insertion order, so the Resolution lists items in
     * this order. Spam/unspam and mute/unmute share one class with opposite flags. The save-all
     * and share-all ids get separate AttachmentsAction instances that follow the same rule.
     */
    private val resolvers: Map<Int, MenuItemResolver<ResolveContext>> = mapOf(
            R.id.toolbar_mailview_action_spam to SpamBaseAction(context, isUnspam = false),
            R.id.toolbar_mailview_action_unspam to SpamBaseAction(context, isUnspam = true),
            R.id.toolbar_mailview_action_change_cat to ChangeCategoryAction(context),
            R.id.toolbar_mailview_action_save_all_attachments to AttachmentsAction(context),
            R.id.toolbar_mailview_action_share_all_attachments to AttachmentsAction(context),
            R.id.toolbar_mailview_action_redirect to RedirectAction(context),
            R.id.toolbar_mailview_action_save_to_cloud to SaveToCloudAction(context),
            R.id.toolbar_mailview_action_move to MoveAction(context),
            R.id.toolbar_mailview_action_mute to MuteAction(context, isMute = true),
            R.id.toolbar_mailview_action_unmute to MuteAction(context, isMute = false),
            R.id.toolbar_mailview_action_archive to ArchiveAction(context),
            R.id.toolbar_mailview_action_delete to DeleteAction(context),
            R.id.toolbar_mailview_action_unsubscribe to UnsubscribeAction(context),
            R.id.toolbar_mailview_action_remind to RemindLetterAction(context),
            R.id.toolbar_mailview_action_toggle_dark_mode to ToggleLetterDarkMode(context),
            R.id.toolbar_mailview_action_create_event to CreateEventAction(context),
            R.id.toolbar_mailview_action_translate_letter to TranslateMode(context)
    )

    /**
     * Snapshot of one letter's state that every resolver reads. content may be null, which
     * resolvers treat as zero attachments and no unsubscribe option.
     */
    data class ResolveContext(
            val mailHeader: HeaderInfo,
            val content: MailMessageContent?,
            val isSenderMuted: Boolean,
            val couldChangeLetterRemind: Boolean,
            val isMailDarkThemeEnabled: Boolean,
            val isAmp: Boolean
    ) {
        val folderId: Long
            get() = mailHeader.folderId

        // Spam, redirect, move, archive and unsubscribe items are all withheld for outbox letters
        // through this check or the same ContextualMailBoxFolder call.
        fun isOutbox(): Boolean {
            return ContextualMailBoxFolder.isOutbox(mailHeader.folderId)
        }
    }

    /**
     * Builds a fresh ResolveContext on every call. Resolvers read configuration and features as
     * they stand at that moment, so each call reflects the current settings.
     */
    fun resolve(mailHeader: HeaderInfo,
                mailMessageContent: MailMessageContent?,
                isSenderMuted: Boolean,
                couldChangeLetterRemind: Boolean,
                isMailDarkThemeEnabled: Boolean,
                isAmp: Boolean): Resolution {
        return resolve(
                resolvers,
                ResolveContext(mailHeader, mailMessageContent, isSenderMuted, couldChangeLetterRemind, isMailDarkThemeEnabled, isAmp)
        )
    }

    /**
     * One rule serves both the spam and unspam items, chosen by isUnspam, so at most one of the
     * pair is ever enabled for a letter.
     */
    class SpamBaseAction(
            context: Context,
            private val isUnspam: Boolean
    ) : MenuItemResolver<ResolveContext>(context) {
        override fun isEnabled(resolveContext: ResolveContext): Boolean {
            // spam actions are never offered in these folders; folder 950 only offers "not spam"
            val isFolderEligibleForSpam = when (resolveContext.folderId) {
                500_000L,
                500_001L,
                500_006L
                -> false

                950L
                -> isUnspam
                else
                -> !isUnspam
            }
            // Even in an eligible folder, no spam item appears while a PIN is set or the letter
            // sits in the outbox.
            return !dataManager.isPinSet()
                    && !resolveContext.isOutbox()
                    && isFolderEligibleForSpam
        }
    }

    /**
     * Shown only when the feature permits a category change for the letter's folder and the
     * configured behaviour places the dots menu to match the letter's category state.
     */
    class ChangeCategoryAction(context: Context) : MenuItemResolver<ResolveContext>(context) {
        private fun canChangeCategory(headerInfo: HeaderInfo): Boolean {
            return dataManager.hasFeature(MailFeature.changeCategory, MailFeature.ChangeCategoryParams(context, headerInfo.folderId))
        }

        private fun getCategory(headerInfo: HeaderInfo): CategoryViewModel {
            return CategoryViewModelConverter.toCategoryViewModel(headerInfo, context)
        }

        override fun isEnabled(resolveContext: ResolveContext): Boolean {
            // Read on every call, so configuration changes apply the next time the menu is
            // resolved.
            val behavior = ConfigurationRepository.from(context).configuration.categoryChangeBehavior

            return canChangeCategory(resolveContext.mailHeader) &&
                    when (getCategory(resolveContext.mailHeader).type) {
                        SelectCategoryPresenter.View.ViewModel.Type.NO_CATEGORY -> behavior.visibleViewTypes.contains(Configuration.CategoryChangeBehavior.ViewType.DOTS)
                        else -> behavior.hiddenViewTypes.contains(Configuration.CategoryChangeBehavior.ViewType.DOTS)
                    }
        }

    }

    class AttachmentsAction(context: Context) : MenuItemResolver<ResolveContext>(context) {
        override fun isEnabled(resolveContext: ResolveContext): Boolean {
            // Elvis binds tighter than >=, so null content counts as 0. For example, 1 attachment
            // gives false and 2 give true.
            return resolveContext.content?.attachCount ?: 0 >= 2
        }
    }

    class RedirectAction(context: Context) : MenuItemResolver<ResolveContext>(context) {
        override fun isEnabled(resolveContext: ResolveContext): Boolean {
            // Needs the httpOnlyOne feature and a letter outside the outbox.
            return dataManager.hasFeature(MailFeature.httpOnlyOne) && !resolveContext.isOutbox()
        }
    }

    class CreateEventAction(context: Context) : MenuItemResolver<ResolveContext>(context) {
        override fun isEnabled(resolveContext: ResolveContext): Boolean {
            // PortalManager, the calendar feature provider and configuration are looked up on each
            // call, and all four checks must pass.
            val portalManager = Locator.from(context).locate(PortalManager::class.java)
            val hasCalendarFeature = dataManager.hasFeature(MailFeature.calendar, context)
            val calendarFeature = Portal.getFeatureProvider().getFeature(CalendarFeature::class.java)
            val isCreateEventEnabled = ConfigurationRepository.from(context).configuration.createEventFromEmail.isEnabled()
            return calendarFeature != null
                    && hasCalendarFeature
                    && portalManager.isPortalLoaded
                    && isCreateEventEnabled
        }
    }

    class SaveToCloudAction(context: Context) : MenuItemResolver<ResolveContext>(context) {
        /**
         * Plural title chosen by the attachment count. It is null for null content, but the
         * Builder only asks for a title once isEnabled has required at least one attachment.
         */
        override fun getTitle(resolveContext: ResolveContext): CharSequence? {
            return resolveContext.content?.let {
                context.resources.getQuantityString(R.plurals.save_attachments_to_cloud, it.attachCount)
            }
        }

        override fun isEnabled(resolveContext: ResolveContext): Boolean {
            // BuildVariantHelper.eq() must also return true, and attachCount must exceed 0, with
            // null content counting as 0.
            return dataManager.hasFeature(MailFeature.httpAndNotVk) &&
                    BuildVariantHelper.eq() &&
                    resolveContext.content?.attachCount ?: 0 > 0
        }
    }

    class MoveAction(context: Context) : MenuItemResolver<ResolveContext>(context) {
        override fun isEnabled(resolveContext: ResolveContext): Boolean {
            return !resolveContext.isOutbox()
        }
    }

    class MuteAction(context: Context, private val isMute: Boolean) : MenuItemResolver<ResolveContext>(context) {
        /**
         * Needs mute enabled in configuration and a sender whose muted state differs from isMute.
         * An unmuted sender gets the mute item; a muted one gets the unmute item.
         */
        override fun isEnabled(resolveContext: ResolveContext): Boolean {
            return ConfigurationRepository.from(context).configuration.isMuteSenderEnabled()
                    && resolveContext.isSenderMuted != isMute
        }
    }

    class ArchiveAction(context: Context) : MenuItemResolver<ResolveContext>(context) {
        override fun getAction(resolveContext: ResolveContext): Int? {
            return if (!dataManager.isFolderEligible(resolveContext.folderId)) {
                0
            } else {
                null
            }
        }

        override fun isEnabled(resolveContext: ResolveContext): Boolean {
            // Needs a folder that dataManager reports as eligible and a letter outside the outbox.
            return dataManager.isFolderEligible(resolveContext.folderId) && !resolveContext.isOutbox()
        }
    }

    class DeleteAction(context: Context) : MenuItemResolver<ResolveContext>(context) {
        override fun isEnabled(resolveContext: ResolveContext): Boolean {
            // Enabled exactly when the folder manager reports the letter's folder as virtual.
            return dataManager.foldersManager.isVirtualFolder(resolveContext.folderId)
        }
    }

    class UnsubscribeAction(context: Context) : MenuItemResolver<ResolveContext>(context) {
        /**
         * All four must hold: the header is comparable with a mail message or has multiple
         * messages, the unsubscribe feature is on, the content allows unsubscribing (null counts
         * as no), and the folder is regular.
         */
        fun canUnsubscribe(mailHeader: HeaderInfo, content: MailMessageContent?): Boolean {
            val isSingleLetter = !isNotSingleLetter(mailHeader)
            val hasFeatureUnsubscribe = dataManager.hasFeature(MailFeature.unsubscribe, context)
            val isRegularFolder = isRegularFolder(mailHeader)
            return isSingleLetter && hasFeatureUnsubscribe && (content?.canUnsubscribe ?: false) && isRegularFolder
        }

        private fun isNotSingleLetter(headerInfo: HeaderInfo): Boolean {
            // True only when the header is neither comparable with a mail message nor holds
            // multiple messages.
            return !headerInfo.isComparableWithMailMessage && !headerInfo.hasMultipleMessages();
        }

        private fun isRegularFolder(headerInfo: HeaderInfo): Boolean {
            // Excludes 950, the trash folder id, 500_001, -1 and any outbox folder; every other id
            // counts as regular.
            return headerInfo.folderId != 950L &&
                    headerInfo.folderId != MailBoxFolder.trashFolderId() &&
                    headerInfo.folderId != 500_001L &&
                    headerInfo.folderId != -1L &&
                    !ContextualMailBoxFolder.isOutbox(headerInfo.folderId)
        }

        override fun isEnabled(resolveContext: ResolveContext): Boolean {
            return canUnsubscribe(resolveContext.mailHeader, resolveContext.content)
        }
    }

    class RemindLetterAction(context: Context) : MenuItemResolver<ResolveContext>(context) {
        override fun getTitle(resolveContext: ResolveContext): CharSequence? {
            // couldChangeLetterRemind selects the change-date title over the plain remind title.
            val resource = if (resolveContext.couldChangeLetterRemind) R.string.action_change_remind_letter_date else R.string.remind_of_letter
            return context.getString(resource)
        }

        private fun isRemindAvailable(): Boolean {
            return dataManager.hasFeature(MailFeature.reminder, context)
        }

        /**
         * Depends only on the reminder feature, so the result is the same for every letter.
         */
        override fun isEnabled(resolveContext: ResolveContext): Boolean {
            return isRemindAvailable()
        }
    }

    class ToggleLetterDarkMode(context: Context) : MenuItemResolver<ResolveContext>(context) {
        override fun getTitle(resolveContext: ResolveContext): CharSequence? {
            // The title names the opposite of the letter's current dark theme state, so it reads
            // as a toggle.
            return context.getString(if (resolveContext.isMailDarkThemeEnabled) R.string.action_disable_dark_theme else R.string.action_enable_dark_theme)
        }

        override fun isEnabled(resolveContext: ResolveContext): Boolean {
            // Requires dark theme enabled in its config and currently active, and a non-AMP
            // letter.
            return DarkThemeUtils(context).darkThemeConfig.isDarkThemeEnabled() &&
                    DarkThemeUtils.isDarkThemeActive(context) &&
                    !resolveContext.isAmp
        }
    }

    class TranslateMode(context: Context) : MenuItemResolver<ResolveContext>(context) {
        override fun isEnabled(resolveContext: ResolveContext): Boolean {
            // Translation is withheld for AMP letters and offered for all others.
            return !resolveContext.isAmp
        }
    }
}
