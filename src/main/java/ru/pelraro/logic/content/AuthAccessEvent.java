/*
 * Base for access events bound to an activity. It holds the activity in a transient field, swaps
 * it on reattach, clears it on detach and reports itself empty while detached. Subclasses supply
 * access(). The remaining callbacks either log or do nothing, and onCancelled returns true.
 */
package ru.pelraro.logic.content;

import android.app.Activity;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ActivityAccessEvent")
public abstract class AuthAccessEvent<T extends Activity> implements AccessEvent<T> {

    private static final long serialVersionUID = 4528590624445662713L;
    private static final transient Log log = Log.getLog(BaseAccessEvent.class);
    /**
     * Transient, so a deserialized event starts empty until onAttach supplies an activity.
     */
    private transient T activity;

    public AuthAccessEvent(T activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach(T newActivity) {
        // Null is rejected so that only onDetach can clear the reference and make the event empty.
        if (newActivity == null) {
            throw new IllegalArgumentException("reference == null");
        }
        this.activity = newActivity;
    }

    /**
     * Returns null between onDetach and the next onAttach, and after deserialization.
     */
    protected T getActivity() {
        return activity;
    }

    @Override
    public abstract void access(AccessCallBackHolder holder) throws AccessibilityException;


    @Override
    public boolean isEmpty() {
        return activity == null;
    }

    @Override
    public void onAccessDenied() {
        log.d("onAccessedDenied this " + this);
    }

    @Override
    public void onAccessed() {

    }

    @Override
    public boolean onCancelled() {
        log.d("onCancelled this " + this);
        return true;
    }

    @Override
    public void onDetach() {
        activity = null;
    }

    @Override
    public void onAccessibilityException(AccessCallBack traits) {
    }

    @Override
    public void onDataManagerNotReady(AccessCallBack traits, DataManager dataManager) {

    }

    @Override
    public void onFolderAccessDenied(AccessCallBack traits, MailBoxFolder folder) {

    }


    @Override
    public void onActivityNotResumed(AccessCallBack traits) {

    }

    @Override
    public void onAuthAccessDenied(AccessCallBack traits, MailboxProfile mailboxProfile) {

    }

    @Override
    public void onCannotResolveFolder(AccessCallBack traits, long mailBoxFolderId) {

    }

    @Override
    public void onPermissionDenied(AccessCallBack traits, List<Permission> permissions) {
    }
}
