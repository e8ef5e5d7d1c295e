package ru.pelraro.ui.fragments.mailbox.filter.configuration;

import com.fly.app.mail.R;

import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.ui.fragments.mailbox.filter.binders.LeelooDefaultFilterBinder;
import ru.pelraro.ui.fragments.mailbox.filter.searchfactory.FlagFilterFactory;
import ru.pelraro.ui.fragments.mailbox.filter.searchfactory.UnreadFilterFactory;
import ru.pelraro.ui.fragments.mailbox.filter.searchfactory.WithAttachmentsFilterFactory;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfiguration;

/**
 * The filters of the mail list toolbar spinner, all drawn by LeelooDefaultFilterBinder.
 */
public class LeelooFilterConfigurationCreator implements FilterConfigurationCreator {

    protected final ToolbarConfiguration toolbarConfiguration;

    public LeelooFilterConfigurationCreator(ToolbarConfiguration toolbarConfiguration) {
        this.toolbarConfiguration = toolbarConfiguration;
    }

    @Override
    public FilterConfiguration createAllFilter() {
        return new FilterConfigurationImpl.Builder(new LeelooDefaultFilterBinder(toolbarConfiguration))
                .setSearchFactory(folder -> new MailboxSearch.Builder().setFolder(folder).build())
                .setIconResId(R.drawable.ic_filter_spinner_all)
                .setNameRes(R.string.filter_all)
                .build();
    }

    @Override
    public FilterConfiguration createUnreadFilter() {
        return new FilterConfigurationImpl.Builder(new LeelooDefaultFilterBinder(toolbarConfiguration))
                .setSearchFactory(new UnreadFilterFactory())
                .setIconResId(R.drawable.ic_filter_spinner_unread)
                .setNameRes(R.string.filter_unread)
                .setEmptyMessageRes(R.string.no_unread_letters)
                .build();
    }

    @Override
    public FilterConfiguration createFlaggedFilter() {
        return new FilterConfigurationImpl.Builder(new LeelooDefaultFilterBinder(toolbarConfiguration))
                .setSearchFactory(new FlagFilterFactory())
                .setIconResId(R.drawable.ic_filter_spinner_flag)
                .setNameRes(R.string.filter_flagged)
                .setEmptyMessageRes(R.string.no_flagged_letters)
                .build();
    }

    @Override
    public FilterConfiguration createWithAttachmentsFilter() {
        return new FilterConfigurationImpl.Builder(new LeelooDefaultFilterBinder(toolbarConfiguration))
                .setSearchFactory(new WithAttachmentsFilterFactory())
                .setIconResId(R.drawable.ic_filter_spinner_attach)
                .setNameRes(R.string.filter_with_attachments)
                .setEmptyMessageRes(R.string.no_letters_with_attachments)
                .build();
    }
}
