/*
 * Splits access failures across one specialised processor per failure kind. As an
 * AccessibilityErrorDelegate it forwards each failure callback to its matching processor. As a
 * visitor it looks up an event's ErrorState in mTrackingMap and queues the event on that
 * processor. Lifecycle calls such as setHost, clear and notifyHostStateChanged run on the
 * superclass first and then on every registered processor. The host must implement HostComposition
 * so the same object can serve all processors.
 */
package ru.pelraro.logic.content;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.ui.FolderPasswordDialogHost;
import ru.pelraro.ui.fragments.InteractorAccessor;

public class CompositeAccessProcessor extends AccessProcessor<CompositeAccessProcessor.HostComposition>
        implements AccessibilityErrorDelegate, FolderPasswordDialogHost, AccessStateVisitorAcceptor.Visitor {

    private static final long serialVersionUID = 9085024615236691742L;

    /**
     * Each processor is registered in the constructor and also kept in its own field, so failure
     * callbacks can be forwarded without a map lookup.
     */
    private final PermissionAccessProcessor mPermissionAccessProcessor = new PermissionAccessProcessor();
    private final FolderAccessProcessor mFolderAccessProcessor = new FolderAccessProcessor();
    private final AuthAccessProcessor mAuthAccessProcessor = new AuthAccessProcessor();
    private final DataManagerAccessProcessor mDataManagerAccessProcessor = new DataManagerAccessProcessor();
    private final ActivityResumedAccessProcessor mActivityResumedAccessProcessor = new ActivityResumedAccessProcessor();
    private final AccessibilityExceptionProcessor mAccessibilityExceptionProcessor = new AccessibilityExceptionProcessor();
    private final FolderResolveProcessor mFolderResolveProcessor = new FolderResolveProcessor();
    /**
     * Registration order is the order in which clear, notifyHostStateChanged and setHost reach the
     * processors.
     */
    private final List<AccessProcessor<? super HostComposition>> mAllProcessors = new ArrayList<>();
    /**
     * Hashtable rejects null keys, so a visit with a null state would throw; OK has no entry, so
     * an event in state OK is simply not queued.
     */
    private final Map<AccessStateVisitorAcceptor.ErrorState, AccessProcessor<?>> mTrackingMap = new Hashtable<>();

    public CompositeAccessProcessor() {
        registerProcessor(AccessStateVisitorAcceptor.ErrorState.DM_ACCESS_DENIED, mDataManagerAccessProcessor);
        registerProcessor(AccessStateVisitorAcceptor.ErrorState.PERMISSION_ACCESS_DENIED, mPermissionAccessProcessor);
        registerProcessor(AccessStateVisitorAcceptor.ErrorState.AUTH_ACCESS_DENIED, mAuthAccessProcessor);
        registerProcessor(AccessStateVisitorAcceptor.ErrorState.FOLDER_ACCESS_DENIED, mFolderAccessProcessor);
        registerProcessor(AccessStateVisitorAcceptor.ErrorState.ACTIVITY_NOT_RESUMED, mActivityResumedAccessProcessor);
        registerProcessor(AccessStateVisitorAcceptor.ErrorState.FOLDER_NOT_RESOLVED, mFolderResolveProcessor);
        registerProcessor(AccessStateVisitorAcceptor.ErrorState.UNRECOVERABLE_ACCESS_ERROR, mAccessibilityExceptionProcessor);
    }

    /**
     * Adds the processor to the broadcast list and maps the state to it. Registering a second
     * processor for one state would replace the map entry but keep both in the list.
     */
    private void registerProcessor(AccessStateVisitorAcceptor.ErrorState eventState, AccessProcessor<? super HostComposition> processor) {
        mAllProcessors.add(processor);
        mTrackingMap.put(eventState, processor);
    }

    public void cancelFolderAccess() {
        // Clears only folder-access work; the other processors keep their queued events.
        mFolderAccessProcessor.clear();
    }

    @Override
    public void clear() {
        super.clear();
        for (AccessProcessor<? super HostComposition> process : mAllProcessors) {
            process.clear();
        }
    }

    @Override
    public void notifyHostStateChanged() {
        super.notifyHostStateChanged();
        for (AccessProcessor<? super HostComposition> process : mAllProcessors) {
            process.notifyHostStateChanged();
        }
    }

    @Override
    public void onAccessEventVisited(AccessEvent accessEvent, AccessStateVisitorAcceptor.ErrorState errorState) {
        // For example, an event that recorded AUTH_ACCESS_DENIED is queued on mAuthAccessProcessor
        // and handled there once auth access is resolved.
        AccessProcessor accessProcessor = mTrackingMap.get(errorState);
        if (accessProcessor != null) {
            accessProcessor.addAccessCallback(accessEvent);
        }
    }

    @Override
    public void setHost(@Nullable HostComposition host) {
        super.setHost(host);
        for (AccessProcessor<? super HostComposition> process : mAllProcessors) {
            process.setHost(host);
        }
    }

    @Override
    public void onAccessibilityException(AccessCallBack callback) {
        mAccessibilityExceptionProcessor.onAccessibilityException(callback);
    }

    @Override
    public void onActivityNotResumed(AccessCallBack callback) {
        mActivityResumedAccessProcessor.onActivityNotResumed(callback);
    }

    public void onActivityResumed() {
        mActivityResumedAccessProcessor.onActivityResumed();
    }

    @Override
    public void onAuthAccessDenied(AccessCallBack callback, MailboxProfile mailboxProfile) {
        mAuthAccessProcessor.onAuthAccessDenied(callback, mailboxProfile);
    }

    @Override
    public void onCannotResolveFolder(AccessCallBack callback, long folderId) {
        // Only the folder id is forwarded; the callback argument is not passed on.
        mFolderResolveProcessor.onCannotResolveFolder(folderId);
    }

    @Override
    public void onDataManagerNotReady(AccessCallBack callback, DataManager dataManager) {
        mDataManagerAccessProcessor.onDataManagerNotReady(callback, dataManager);
    }

    @Override
    public void onFolderAccessDenied(AccessCallBack callback, MailBoxFolder folder) {
        mFolderAccessProcessor.onFolderAccessDenied(callback, folder);
    }

    @Override
    public void onFolderLoginCancelled(MailBoxFolder folder) {
        mFolderAccessProcessor.onFolderLoginCancelled(folder);
    }

    @Override
    public void onFolderLoginCompleted(MailBoxFolder folder) {
        mFolderAccessProcessor.onFolderLoginCompleted(folder);
    }

    @Override
    public void onFolderLoginDenied() {
        mFolderAccessProcessor.onFolderLoginDenied();
    }

    @Override
    public void onPermissionDenied(AccessCallBack callback, List<Permission> deniedPermissions) {
        mPermissionAccessProcessor.onPermissionDenied(callback, deniedPermissions);
    }

    public void onPermissionGrantedResult(boolean isGranted) {
        mPermissionAccessProcessor.onPermissionGrantedResult(isGranted);
    }

    public void setInteractorAccessor(@NotNull InteractorAccessor interactorAccessor) {
        mFolderAccessProcessor.setInteractorAccessor(interactorAccessor);
    }

    public void onFolderRefreshed(MailBoxFolder folder) {
        mFolderAccessProcessor.onFolderRefreshed(folder);
    }

    /**
     * Reports whether the folder processor still holds unfinished actions; no other processor is
     * consulted.
     */
    public boolean hasPendingFolderAccessEvents() {
        return mFolderAccessProcessor.hasPendingActions();
    }

    /**
     * Joins every processor's Host interface so setHost can pass one object to all processors
     * through their shared supertype.
     */
    public interface HostComposition extends
            DataManagerAccessProcessor.Host,
            PermissionAccessProcessor.Host,
            AuthAccessProcessor.Host,
            AccessibilityExceptionProcessor.Host,
            FolderAccessProcessor.Host,
            FolderResolveProcessor.Host,
            ActivityResumedAccessProcessor.Host {

    }
}
