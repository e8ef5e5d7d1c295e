/*
 * Gives dialogs one way to return a result code and Intent. The result goes to a target fragment
 * through onActivityResult, or else to the hosting activity when it implements
 * DialogResultReceiver and a RequestCode was set. Lifecycle events are recorded in order in
 * sentStates and sent along to target fragments under "state_meta_data_key". The request code
 * survives recreation through the saved state. A flag set in onPause and cleared in onResume keeps
 * configuration-change dismissals from firing onDismissedWithoutResult, and the
 * "cancel_after_change_config" argument makes the dialog dismiss itself on such a change.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ui.RequestCode;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ResultReceiverDialog", logLevel = Level.D)
public class ResultReceiverDialog extends DialogFragment {

    private static final Log log = Log.getLog(ResultReceiverDialog.class);
    /**
     * Insertion order is kept for isStateSequenceAttachSave. Being a set, a repeated state is not
     * added twice. onAttach clears it, so each attach starts a new sequence.
     */
    private final Set<String> sentStates = new LinkedHashSet<>();
    /**
     * While this stays UNKNOWN, the hosting activity is never used as the receiver.
     */
    private RequestCode requestCode = RequestCode.UNKNOWN;
    private DialogResultReceiver resultReceiver;
    /**
     * True only between a pause caused by a configuration change and the next resume.
     */
    private boolean changingConfig;

    /**
     * Copies the set to a list to check positions. For example, [ATTACH, SAVE_STATE] gives true
     * and [ATTACH, SAVE_STATE, DETACH] gives false. When true, sendResult reaches a target
     * fragment even if it is not added.
     */
    private boolean isStateSequenceAttachSave() {
        List<String> states = new ArrayList<>(sentStates);
        return states.size() == 2
                && states.get(0).equals(State.ATTACH.toString())
                && states.get(1).equals(State.SAVE_STATE.toString());
    }

    public interface DialogResultReceiver {
        void onResult2(RequestCode requestCode, int resultCode, Intent data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity receiver is used only when there is no target fragment and a request code
        // was set. Otherwise a warning with a stack trace is logged; after recreation the
        // receiver is set in onCreate once the request code is restored.
        if (null == getTargetFragment()) {
            if (activity instanceof DialogResultReceiver && requestCode != RequestCode.UNKNOWN) {
                this.resultReceiver = (DialogResultReceiver) activity;
            } else {
                log.w("You must call setTargetFragment(android.support.v4.app.Fragment fragment, RequestCode requestCode) or implement ResultReceiverDialog.DialogResultReceiver and call setRequestCode(RequestCode requestCode)", new Throwable());
            }
        }
        sentStates.clear();
        // ATTACH is always the first entry of a new sequence.
        sentStates.add(State.ATTACH.toString());
        log.d("onAttach" + this);
    }

    /**
     * Must be called before the dialog attaches for onAttach to take the activity as receiver.
     */
    public void setRequestCode2(RequestCode requestCode) {
        this.requestCode = requestCode;
    }

    /** The name most callers use for {@link #setRequestCode2(RequestCode)}. */
    public void setRequestCode(RequestCode requestCode) {
        setRequestCode2(requestCode);
    }

    /**
     * Stores the RequestCode's numeric id as the target request code. sendResult passes
     * getTargetRequestCode back, not the requestCode field.
     */
    public void setTargetFragmentWithCode(Fragment targetFragment, RequestCode requestCode1) {
        setTargetFragment(targetFragment, requestCode1.id());
    }

    protected void onCancelAfterConfigChange() {
        // nop
    }

    protected void sendOkResult() {
        sendResultCode(Activity.RESULT_OK);
    }

    protected void onDismissedWithoutResult() {
        // nop
    }

    /**
     * Only a fragment shown as a dialog reports cancellation. An embedded one sends nothing.
     */
    protected void sendCancelResult() {
        if (getShowsDialog()) {
            sendResultCode(Activity.RESULT_CANCELED);
        }
    }

    protected void sendResultCode(int resultCode) {
        sendResult(resultCode, new Intent());
    }

    /**
     * Without a target fragment, the result goes to the activity receiver or is dropped when there
     * is none. With a target, it is delivered only when the target is added or the
     * attach-then-save sequence holds. The given intent is modified by putExtra.
     */
    protected void sendResult(int resultCode, @NotNull Intent intent) {
        if (null == getTargetFragment()) {
            if (null != resultReceiver) {
                resultReceiver.onResult2(requestCode, resultCode, intent);
            }
        } else if (getTargetFragment().isAdded() || isStateSequenceAttachSave()) {
            log.d("sendResult" + this);
            intent.putExtra("state_meta_data_key", new ArrayList<>(sentStates));
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            // Reads back the id written in onSaveInstanceState, with 0 when the key is absent.
            requestCode = RequestCode.from(savedInstanceState.getInt("request_code", 0));
            if (null == getTargetFragment() && getActivity() instanceof DialogResultReceiver
                    && requestCode != RequestCode.UNKNOWN) {
                this.resultReceiver = (DialogResultReceiver) getActivity();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference means results sent while detached and without a target fragment
        // go nowhere.
        resultReceiver = null;
        sentStates.add(State.DETACH.toString());
        log.d("onDetach" + this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onDismiss also fires when the dialog is torn down for a configuration change, and the
        // flag keeps the hook out of that case.
        if (!changingConfig) {
            onDismissedWithoutResult();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        Activity activity = getActivity();
        // Computed before super.onPause. A null activity counts as no configuration change.
        changingConfig = null != activity && activity.isChangingConfigurations();
        if (changingConfig && shouldCancelAfterConfigChange()) {
            onCancelAfterConfigChange();
            dismissAllowingStateLoss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset so that a later ordinary dismissal does call onDismissedWithoutResult.
        changingConfig = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("request_code", requestCode.id());
        // Recorded after the request code is saved. Together with ATTACH, it lets results through
        // to a target fragment that is not added.
        sentStates.add(State.SAVE_STATE.toString());
        log.d("onSaveInstanceState" + this);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        log.d("onViewStateRestored" + this);
    }

    /**
     * shouldCancelAfterConfigChange reads this flag from getArguments, so it only takes effect
     * when the given bundle is the arguments bundle.
     */
    protected void putCancelAfterConfigChange(Bundle outState) {
        outState.putBoolean("cancel_after_change_config", true);
    }

    public RequestCode getRequestCode() {
        return requestCode;
    }

    private boolean shouldCancelAfterConfigChange() {
        Bundle arguments = getArguments();
        return null != arguments && arguments.getBoolean("cancel_after_change_config", false);
    }

    protected DialogResultReceiver getResultReceiver() {
        return resultReceiver;
    }

    private enum State {
        SAVE_STATE, RESTORE_STATE, ATTACH, DETACH
    }

}
