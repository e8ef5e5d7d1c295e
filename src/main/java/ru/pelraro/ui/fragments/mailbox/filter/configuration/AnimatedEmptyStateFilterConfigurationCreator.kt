/*
 * Supplies filter configurations for the unread, with-attachments and flagged filters by
 * overriding three creation methods of LeelooFilterConfigurationCreator. Each method builds a
 * FilterConfigurationImpl around a new LeelooDefaultFilterBinder tied to the inherited
 * toolbarConfiguration, then attaches a search factory, an icon, a name and the message to show
 * when the filter matches nothing.
 */
package ru.pelraro.ui.fragments.mailbox.filter.configuration

import com.fly.app.mail.R
import ru.pelraro.ui.fragments.mailbox.filter.binders.LeelooDefaultFilterBinder
import ru.pelraro.ui.fragments.mailbox.filter.searchfactory.FlagFilterFactory
import ru.pelraro.ui.fragments.mailbox.filter.searchfactory.UnreadFilterFactory
import ru.pelraro.ui.fragments.mailbox.filter.searchfactory.WithAttachmentsFilterFactory
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfiguration

internal class AnimatedEmptyStateFilterConfigurationCreator(
        toolbarConfiguration: ToolbarConfiguration
) : LeelooFilterConfigurationCreator(toolbarConfiguration) {

    /**
     * Of the three filters, unread is the only one that sets a description resource in addition to
     * its empty message.
     */
    override fun createUnreadFilter(): FilterConfiguration = FilterConfigurationImpl.Builder(
            LeelooDefaultFilterBinder(toolbarConfiguration)
    )
            .setSearchFactory(UnreadFilterFactory())
            .setIconResId(R.drawable.ic_filter_spinner_unread)
            .setNameRes(R.string.filter_unread)
            .setEmptyMessageRes(R.string.you_seem_read_all)
            .setDescriptionRes(R.string.no_unread_letters)
            .build()

    /**
     * Each call builds a fresh configuration with its own binder, and nothing here is cached
     * between calls.
     */
    override fun createWithAttachmentsFilter(): FilterConfiguration = FilterConfigurationImpl
            .Builder(LeelooDefaultFilterBinder(toolbarConfiguration))
            .setSearchFactory(WithAttachmentsFilterFactory())
            .setIconResId(R.drawable.ic_filter_spinner_attach)
            .setNameRes(R.string.filter_with_attachments)
            .setEmptyMessageRes(R.string.no_letters_with_attachments)
            .build()

    override fun createFlaggedFilter(): FilterConfiguration = FilterConfigurationImpl
            .Builder(LeelooDefaultFilterBinder(toolbarConfiguration))
            .setSearchFactory(FlagFilterFactory())
            .setIconResId(R.drawable.ic_filter_spinner_flag)
            .setNameRes(R.string.filter_flagged)
            .setEmptyMessageRes(R.string.no_flagged_letters)
            .build()
}
