/*
 * Read-screen message source for search results. The MailboxSearch is passed in through the
 * arguments, and on recreation it is restored from the saved state instead. createItemsParams
 * turns the search into search item parameters for the base class loader, and the results are
 * bound to the host pager's message adapter. The host activity must be a ReadSearchActivity.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.folders.interactor.ItemsListParams;
import ru.pelraro.logic.folders.interactor.SearchItemsParams;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.EndlessRegularAdapter;
import ru.pelraro.ui.readmail.ReadSearchActivity;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ReadSearchMailsAccessorFragment")
public class ReadSearchMailsAccessorFragment extends ReadMailsAccessorFragment implements AccessEventReceiver {

    /**
     * This value is set in onCreate. It is null before that, so createItemsParams must not run
     * earlier.
     */
    private MailboxSearch mailboxSearch;

    public static ReadSearchMailsAccessorFragment newInstance(MailboxSearch mailboxSearch) {
        final ReadSearchMailsAccessorFragment fragment = new ReadSearchMailsAccessorFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_mailbox_search", mailboxSearch);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overrides the base lookup, because this fragment is hosted by a ReadSearchActivity rather
     * than a ReadActivity. It uses getActivity, so it needs the fragment to be attached.
     */
    @NotNull
    @Override
    public EndlessRegularAdapter<BaseMailMessagesAdapter<?>> getRegularAdapter() {
        return ((ReadSearchActivity) getActivity()).getPagerAdapter().getEndlessAdapter();
    }

    /**
     * Saved state takes precedence over the arguments, because it holds the value written by
     * onSaveInstanceState. The field is set before super.onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mailboxSearch = (MailboxSearch) getArguments().getSerializable("extra_mailbox_search");
        } else {
            mailboxSearch = (MailboxSearch) savedInstanceState.getSerializable("state_mailbox_search");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The key written here must match the one read in onCreate when a saved state is present.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("state_mailbox_search", mailboxSearch);
    }

    @Override
    protected ItemsListParams<?> createItemsParams() {
        // Both flags are passed to SearchItemsParams as false.
        return new SearchItemsParams(mailboxSearch, false, false);
    }

    @NotNull
    @Override
    public BaseMailMessagesAdapter getMessagesAdapter() {
        return getRegularAdapter().getMessagesAdapter();
    }

    @Override
    protected void bindMailItems(List<MailListItem<?>> items) {
        getMessagesAdapter().setMailItems(items);
    }

}
