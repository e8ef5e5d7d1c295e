/*
 * Read-screen message source for a single thread. newInstance stores the thread id in the
 * arguments, createItemsParams builds thread item parameters from it for the base class loader,
 * and loaded items go to the host pager's message adapter.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.folders.interactor.ItemsListParams;
import ru.pelraro.logic.folders.interactor.ThreadItemsParams;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ReadThreadMailsAccessorFragment")
public class ReadThreadMailsAccessorFragment extends ReadMailsAccessorFragment {

    /**
     * The id is stored with putSerializable but read back with getString. This works because the
     * stored object is a String.
     */
    public static ReadThreadMailsAccessorFragment newInstance(String threadId) {
        final ReadThreadMailsAccessorFragment fragment = new ReadThreadMailsAccessorFragment();
        Bundle args = new Bundle();
        args.putSerializable("thread_id", threadId);
        fragment.setArguments(args);
        return fragment;
    }

    private String getThreadId() {
        return getArguments().getString("thread_id");
    }

    @Override
    protected ItemsListParams<?> createItemsParams() {
        return new ThreadItemsParams(getThreadId(), false);
    }

    @NotNull
    @Override
    public BaseMailMessagesAdapter<?> getMessagesAdapter() {
        return getRegularAdapter().getMessagesAdapter();
    }

    @Override
    protected void bindMailItems(List<MailListItem<?>> items) {
        getMessagesAdapter().setMailItems(items);
    }

}
