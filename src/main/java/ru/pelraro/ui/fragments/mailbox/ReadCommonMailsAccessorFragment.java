/*
 * Read-screen message source for one folder of one account. newInstance stores the folder id and
 * account name in the fragment arguments. createItemsParams reads them back to build folder item
 * parameters for the base class loader. Loaded items are pushed into the message adapter owned by
 * the host activity's pager.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.folders.interactor.FolderItemsParams;
import ru.pelraro.logic.folders.interactor.ItemsListParams;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ReadCommonMailsAccessorFragment")
public class ReadCommonMailsAccessorFragment extends ReadMailsAccessorFragment {

    /**
     * The argument keys must match those read by getFolderId and getAccount. If they differ, the
     * reads return 0 and null.
     */
    public static ReadCommonMailsAccessorFragment newInstance(long folderId, @NonNull String accountName) {
        ReadCommonMailsAccessorFragment fragment = new ReadCommonMailsAccessorFragment();
        Bundle args = new Bundle();
        args.putLong("folder_id", folderId);
        args.putString("account_name", accountName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ItemsListParams<?> createItemsParams() {
        // The four trailing false flags are passed through unchanged to FolderItemsParams.
        return new FolderItemsParams(getFolderId(), getAccount(), false, false, false, false);
    }

    /**
     * getLong returns 0 when the key is absent. The result is boxed into a Long.
     */
    private Long getFolderId() {
        return getArguments().getLong("folder_id");
    }

    private String getAccount() {
        return getArguments().getString("account_name");
    }

    /**
     * The messages adapter is not owned by this fragment. It is fetched each time from the endless
     * adapter of the host activity's pager.
     */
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
