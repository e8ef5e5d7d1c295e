/*
 * Adds snackbars to the advertising list fragment. onCreateView builds a MailSnackbarUpdaterImpl
 * on a coordinator layout and wraps it in a SendingMessageSnackBarUpdater that shows
 * message-sending progress. onStart registers this fragment as a progress listener, and onStop
 * resets the sending status and removes this fragment from the SendMessageProgressReceiver. Both
 * updaters are created in onCreateView, so onStart and onStop depend on it having run first. The
 * SnackbarUpdater methods delegate to the inner updater.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.logic.content.SendMessageProgressDetachableStatus;
import ru.pelraro.logic.content.SendMessageProgressReceiver;
import ru.pelraro.logic.content.SendingMessageSnackBarUpdater;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.fragments.SnackBarAnchorIdProvider;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;
import ru.pelraro.utils.Locator;

public abstract class BaseAdvertisingWithSnackBarFragment extends BaseAdvertisingFragment implements
        ProgressListener<SendMessageProgressDetachableStatus>, SnackbarUpdater, SnackBarAnchorIdProvider {

    private SendingMessageSnackBarUpdater sendingSnackBarUpdater;
    protected SnackbarUpdaterImpl snackBarUpdater;

    @Override
    protected View getCoordinatorLayout() {
        // Uses the activity's snack_bar_container when the layout has one; otherwise falls back to
        // the parent's coordinator view.
        View snackBarContainer = getActivity().findViewById(R.id.snack_bar_container);
        if (snackBarContainer != null) {
            return snackBarContainer;
        } else {
            return super.getCoordinatorLayout();
        }
    }

    protected ViewGroup findCoordinatorLayout(View rootView) {
        return rootView.findViewById(com.vk.superapp.R.id.coordinator_layout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup coordinatorLayout = findCoordinatorLayout(view);
        // The fragment's own coordinator_layout is preferred. Without it, the view from
        // getCoordinatorLayout is cast to ViewGroup.
        if (coordinatorLayout == null) {
            coordinatorLayout = (ViewGroup) getCoordinatorLayout();
        }
        int snackBarAnchorId = getSnackBarAnchorId();
        // -1 means no anchor, which is what this class returns. Subclasses override
        // getSnackBarAnchorId to anchor snackbars to a view.
        if (snackBarAnchorId != -1) {
            snackBarUpdater = new MailSnackbarUpdaterImpl(coordinatorLayout, inflater, getContext(), snackBarAnchorId);
        } else {
            snackBarUpdater = new MailSnackbarUpdaterImpl(coordinatorLayout, inflater, getContext());
        }
        sendingSnackBarUpdater = new SendingMessageSnackBarUpdater(getContext(), snackBarUpdater);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        sendingSnackBarUpdater.addProgressListener(this);
        snackBarUpdater.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        sendingSnackBarUpdater.resetStatus();
        snackBarUpdater.release();
        Locator.from(getContext()).locate(SendMessageProgressReceiver.class).removeListener(this);
    }

    @Override
    public void updateProgress(SendMessageProgressDetachableStatus status) {
        sendingSnackBarUpdater.updateStatus(status);
    }

    @Override
    public void replace(@NonNull SnackbarParams oldParams, @NonNull SnackbarParams newParams) {
        snackBarUpdater.replace(oldParams, newParams);
    }

    @Override
    public boolean showParams(@NotNull SnackbarParams params) {
        snackBarUpdater.display(params);
        // Always reports true once the params are handed to the updater.
        return true;
    }

    @Override
    public void dismiss(@NonNull SnackbarParams params) {
        snackBarUpdater.dismiss(params);
    }

    public int getSnackBarAnchorId() {
        return -1;
    }
}
