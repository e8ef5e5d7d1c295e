/*
 * Abstract base for access events. It records why the last access attempt failed and hands each
 * failure to an error delegate taken from the owner. Each failure callback overwrites mErrorState,
 * and acceptVisitor later reports that state so a visitor can route the event. For recoverable
 * failures it clears the logical-completion flag, but only when a delegate accepted the failure;
 * onAccessed resets both the state and the flag. onDetach drops the delegate, and onAttach fetches
 * it again from the new owner and requires it to be non-null.
 */
package ru.pelraro.logic.content;

import java.util.List;
import java.util.Objects;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "BaseAccessEvent")
public abstract class BaseAccessEvent<T extends AccessibilityErrorDelegateProvider, C>
        extends DetachableCallback<T, C> implements AccessEvent<T>, AccessStateVisitorAcceptor {

    private static final long serialVersionUID = 4528590624445662713L;
    private static final transient Log log = Log.getLog(BaseAccessEvent.class);

    /**
     * Starts true; false means a delegate took a recoverable failure and the event is waiting to
     * be retried.
     */
    private boolean mIsLogicallyComplete = true;

    /**
     * Transient, so it is not serialized; onAttach restores it. Every callback checks it for null
     * because the constructor may store null and onDetach clears it.
     */
    private transient AccessibilityErrorDelegate errorDelegate;
    /**
     * Starts as OK and only ever holds one of the enum constants set below, so a visitor never
     * receives null.
     */
    private ErrorState mErrorState = ErrorState.OK;

    private final Recoverable mRecoverable;

    public BaseAccessEvent(T owner) {
        // Events built without an explicit policy count as recoverable.
        this(owner, new Recoverable.True());
    }

    public BaseAccessEvent(T owner, Recoverable recoverable) {
        super(owner);
        mRecoverable = recoverable;
        // Unlike onAttach, the constructor accepts a null delegate; failures are then recorded but
        // not forwarded.
        errorDelegate = owner.getAccessibilityErrorDelegate();
    }

    private void setErrorState(ErrorState errorState) {
        mErrorState = errorState;
    }

    @Override
    public void acceptVisitor(Visitor visitor) {
        // Passes the recorded state rather than the event's own decision, so a composite visitor
        // can pick a handler by state; an event in state OK normally has no handler.
        visitor.onAccessEventVisited(this, mErrorState);
    }

    @Override
    public abstract void access(AccessCallBackHolder callback) throws AccessibilityException;

    @Override
    public void onAccessed() {
        setErrorState(ErrorState.OK);
        mIsLogicallyComplete = true;
    }

    protected final boolean isLogicallyComplete() {
        return mIsLogicallyComplete;
    }

    public void setLogicallyComplete(boolean logicallyComplete) {
        mIsLogicallyComplete = logicallyComplete;
    }

    public Recoverable isRecoverable() {
        return mRecoverable;
    }

    @Override
    public void onAccessDenied() {
        log.d("onAccessedDenied this " + this);
    }

    @Override
    public void onAccessibilityException(AccessCallBack callback) {
        // The completion flag is left as it was, because nothing will be retried after an
        // unrecoverable error.
        setErrorState(ErrorState.UNRECOVERABLE_ACCESS_ERROR);
        if (errorDelegate != null) {
            errorDelegate.onAccessibilityException(callback);
        }
    }

    @Override
    public void onActivityNotResumed(AccessCallBack callback) {
        setErrorState(ErrorState.ACTIVITY_NOT_RESUMED);
        if (errorDelegate != null) {
            errorDelegate.onActivityNotResumed(callback);
            log.d("Event hasn't been logically completed yet");
            // The flag is cleared only when a delegate exists; without one the state is still
            // recorded but the event stays complete.
            mIsLogicallyComplete = false;
        }
    }

    @Override
    public void onAuthAccessDenied(AccessCallBack callback, MailboxProfile mailboxProfile) {
        setErrorState(ErrorState.AUTH_ACCESS_DENIED);
        log.d("onAuthAccessDenied callback = " + callback + " errorDelegate = " + errorDelegate);
        if (errorDelegate != null) {
            errorDelegate.onAuthAccessDenied(callback, mailboxProfile);
            log.d("Event " + this + " hasn't been logically completed yet");
            mIsLogicallyComplete = false;
        }
    }

    @Override
    public abstract boolean onCancelled();

    @Override
    public void onCannotResolveFolder(AccessCallBack callback, long folderId) {
        setErrorState(ErrorState.UNRECOVERABLE_ACCESS_ERROR);
        // Resolution failure is final: the flag is forced true even if an earlier recoverable
        // failure had cleared it. The state recorded is UNRECOVERABLE_ACCESS_ERROR.
        mIsLogicallyComplete = true;
        if (errorDelegate != null) {
            errorDelegate.onCannotResolveFolder(callback, folderId);
        }
    }

    @Override
    public void onDataManagerNotReady(AccessCallBack callback, DataManager dataManager) {
        setErrorState(ErrorState.DM_ACCESS_DENIED);
        if (errorDelegate != null) {
            errorDelegate.onDataManagerNotReady(callback, dataManager);
            log.d("Event hasn't been logically completed yet");
            mIsLogicallyComplete = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, failure callbacks still update mErrorState but reach no delegate until
        // onAttach runs.
        errorDelegate = null;
    }

    public abstract void onEventComplete();

    @Override
    public void onFolderAccessDenied(AccessCallBack callback, MailBoxFolder folder) {
        setErrorState(ErrorState.FOLDER_ACCESS_DENIED);
        // A null folder records FOLDER_ACCESS_DENIED but neither notifies the delegate nor clears
        // the completion flag.
        if (errorDelegate != null && folder != null) {
            errorDelegate.onFolderAccessDenied(callback, folder);
            log.d("Event hasn't been logically completed yet");
            mIsLogicallyComplete = false;
        }
    }

    @Override
    public void onPermissionDenied(AccessCallBack callback, List<Permission> deniedPermissions) {
        setErrorState(ErrorState.PERMISSION_ACCESS_DENIED);
        if (errorDelegate != null) {
            errorDelegate.onPermissionDenied(callback, deniedPermissions);
            log.d("Event hasn't been logically completed yet");
            mIsLogicallyComplete = false;
        }
    }

    @Override
    public String toString() {
        return "BaseAccessEvent{" +
                "super.toString()=" + super.toString() +
                "mFragment=" + getOwner() +
                "mIsRecoverable=" + mRecoverable +
                '}';
    }

    @Override
    public void onAttach(T owner) {
        super.onAttach(owner);
        // This check runs after super.onAttach, so the superclass has already received the owner
        // when a null owner throws here.
        Objects.requireNonNull(owner, "fragment==null");
        AccessibilityErrorDelegate delegate = owner.getAccessibilityErrorDelegate();
        // A missing delegate fails fast with NullPointerException instead of being tolerated as in
        // the constructor.
        Objects.requireNonNull(delegate, "activity==null");
        errorDelegate = delegate;
    }
}
