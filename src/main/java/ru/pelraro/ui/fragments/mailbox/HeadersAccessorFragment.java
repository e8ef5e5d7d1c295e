package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the fragments that read mail headers through an accessor: the mail list and the
 * read-mail pager's accessor fragments.
 */
public abstract class HeadersAccessorFragment extends AbstractUndoHandlerFragment {

    /**
     * Called when the host has lost access to the headers; the host screen is closed.
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
