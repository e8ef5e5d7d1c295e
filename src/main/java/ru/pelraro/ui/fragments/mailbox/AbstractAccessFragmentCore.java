/*
 * Base fragment that takes its accessor, interactor accessor and dialog result receiver from the
 * host activity when attached, and builds its interactor and presenter factories from them. The
 * ExtendedAccessorComponentImpl is the shared hub: onAttach gives it the activity's accessor,
 * onCreate feeds it the activity intent, onSaveInstanceState writes its state, onDestroy detaches
 * its detachables, and onDetach takes the accessor away again. The host activity must be an
 * AccessorHolder and is read as a DialogResultReceiver. Each lifecycle callback appends a line to
 * a log that toString prints, and error snackbars pick their text by network availability.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.fly.app.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelraro.accessevent.AccessProcessorStateImpl;
import ru.pelraro.accessevent.AccessorComponentProvider;
import ru.pelraro.accessevent.ExtendedAccessorComponent;
import ru.pelraro.accessevent.ExtendedAccessorComponentImpl;
import ru.pelraro.accessevent.LifecycleImpl;
import ru.pelraro.interactor.InteractorFactory;
import ru.pelraro.interactor.InteractorFactoryCreator;
import ru.pelraro.logic.content.AccessStateVisitorAcceptor;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.content.InteractorAccessInvoker;
import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.presenter.PresenterFactoryCreator;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.InteractorAccessor;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.NetworkUtils;

@LogConfig(logLevel = Level.D, logTag = "AbstractAccessFragment")
@AndroidEntryPoint
public abstract class AbstractAccessFragmentCore extends Hilt_AbstractAccessFragmentCore implements AccessStateVisitorAcceptor, AccessibilityErrorDelegateProvider,
		AccessorComponentProvider {

	private final static Log LOG = Log.getLog(AbstractAccessFragmentCore.class);

	@Inject
	AuthOperationExecutor authOperationExecutor;
	@Inject
	GoToActionInMailsListHandler goToActionHandler;

	/**
	 * Lives for the whole fragment instance, across attach and detach; it is returned both as the
	 * accessor component and as the event owner holder.
	 */
	private final ExtendedAccessorComponentImpl accessorComponent = new ExtendedAccessorComponentImpl(AbstractAccessFragmentCore.class);
	/**
	 * Null until the first onAttach; set from the activity's InteractorAccessor.
	 */
	protected InteractorAccessInvoker interactorAccessInvoker;
	private InteractorFactory interactorFactory;
	private ru.pelraro.presenter.PresenterFactory presenterFactory;
	/**
	 * Cleared in onDetach and fetched again from the activity in onAttach, or in onActivityCreated
	 * if still null.
	 */
	private ResultReceiverDialog.DialogResultReceiver resultReceiver;

	private final LifecycleImpl lifecycle = new LifecycleImpl();

	/**
	 * Mirrors the accessor changes and visits of the accessor component so its view of the access
	 * state matches the component.
	 */
	private final AccessProcessorStateImpl accessProcessorState = new AccessProcessorStateImpl();

	/**
	 * Each lifecycle callback appends one entry; only toString reads it.
	 */
	private List<String> lifecycleLog = new ArrayList<>();

	/**
	 * Reports through the error reporter of the current activity, using the generic
	 * operation-failed text.
	 */
	private void showOperationUnsuccessSnackbar(@Nullable SnackbarUpdater updater) {
		AbstractErrorReporter.getInstance(getActivity())
				.createBuilder()
				.setText(getString(R.string.operation_unsuccess))
				.setSnackbarUpdater(updater)
				.asError()
				.show();
	}

	protected void processIntent() {
		// Does nothing while the fragment has no activity; otherwise the activity intent is handed
		// to the component with this fragment's transition factory.
		if (getActivity() != null) {
			getAccessorComponent().processIntent(getActivity().getIntent(), createTransitionDetachableFactory());
		}
	}

	/**
	 * Shows part of error snackbar. If connection is up shows "Operation unsuccessfull"
	 * If connection ain't shows "Restore internet connectoin"
	 */
	public void showErrorSnackbar(@Nullable SnackbarUpdater updater) {
		// The network state decides the message: with a connection the failure is reported as an
		// unsuccessful operation, without one the user is asked to restore the connection.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			showOperationUnsuccessSnackbar(updater);
		} else {
			showRestoreInternetSnackbar(updater);
		}
	}

	/**
	 * Shows snackbar with "Restore internet connection
	 */
	public void showRestoreInternetSnackbar(@Nullable SnackbarUpdater updater) {
		AbstractErrorReporter.getInstance(getActivity())
				.createBuilder()
				.setSnackbarUpdater(updater)
				.setText(getString(R.string.mapp_restore_inet))
				.asError()
				.show();
	}

	@Override
	public void acceptVisitor(Visitor visitor) {
		// The state object sees the visitor first, then the component passes it on to its
		// detachable watcher.
		accessProcessorState.onVisited(visitor);
		accessorComponent.acceptVisitor(visitor);
	}

	@Override
	@Nullable
	public AccessibilityErrorDelegate getAccessibilityErrorDelegate() {
		FragmentActivity activity = getActivity();
		AccessibilityErrorDelegate accessibilityDelegate = null;
		// Returns null when the activity is absent or does not provide a delegate.
		if (activity instanceof AccessibilityErrorDelegateProvider) {
			accessibilityDelegate = ((AccessibilityErrorDelegateProvider) activity).getAccessibilityErrorDelegate();
		}
		return accessibilityDelegate;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Keeps a receiver already taken in onAttach and only looks it up again after it was
		// cleared.
		if (resultReceiver == null) {
			resultReceiver = getResultReceiverFromActivity(getActivity());
		}
	}

	@Override
	public void onAttach(@NonNull Context context) {
		// The injected fields are available only after this call, which is why the factories are
		// built below it.
		super.onAttach(context);
		FragmentActivity activity = requireActivity();
		lifecycleLog.add("onAttach to " + activity);
		LOG.d("onAttach " + this);
		// The component and the processor state get the same activity accessor, so both agree on
		// which accessor is current.
		accessorComponent.attachAccessor(getSimpleAccessor(activity));
		accessProcessorState.onAccessorChanged(getSimpleAccessor(activity));
		resultReceiver = getResultReceiverFromActivity(activity);
		InteractorAccessor interactorAccessor = getInteractorAccessor(activity);
		interactorAccessInvoker = interactorAccessor;
		// The presenter factory on the next line is built from this interactor factory, so this
		// line must run first.
		interactorFactory = InteractorFactoryCreator.createFactory(requireActivity(), InteractorObtainers.forFragment(this), interactorAccessor, authOperationExecutor);
		presenterFactory = PresenterFactoryCreator.create(requireActivity(), interactorFactory);
		interactorAccessInvoker = interactorAccessor;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lifecycle.onCreate(savedInstanceState);
		lifecycleLog.add("onCreate");
		// onAttach has already given the component its accessor, so detachables restored from the
		// intent can use it at once.
		processIntent();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		lifecycle.onDestroy();
		lifecycleLog.add("onDestroy");
		LOG.d("onDestroy " + this);
		// Detaches the tracked detachables while the component still holds its accessor, which is
		// dropped later in onDetach.
		accessorComponent.clearDetachables();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		lifecycleLog.add("onDetach from " + getActivity());
		LOG.d("onDetach " + this);
		// After the accessor is dropped, access events sent to the component are logged as a
		// warning and dropped until the next onAttach.
		resultReceiver = null;
		accessProcessorState.onCleared();
		accessorComponent.detachAccessor();
	}


	@Override
	public void onPause() {
		super.onPause();
		lifecycleLog.add("onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		lifecycleLog.add("onResume");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		lifecycle.onSaveInstanceState(outState);
		lifecycleLog.add("onSaveInstanceState");
		// Writes the detachable watcher's state into the same bundle that bindOwner later gets
		// back in onCreate.
		accessorComponent.saveState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		lifecycleLog.add("onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		lifecycleLog.add("onStop");
	}

	private AccessorHolder getAccessorHolder(Activity activity) {
		return CastUtils.cast(activity, AccessorHolder.class);
	}

	/**
	 * Returns the same object as getAccessorComponent, typed as the holder that
	 * AbstractAccessFragment binds in onCreate.
	 */
	public AccessEventOwnerHolder<AccessibilityErrorDelegateProvider> getAccessEventOwnerHolder() {
		return accessorComponent;
	}


	public InteractorAccessInvoker getInteractorAccessInvoker() {
		return interactorAccessInvoker;
	}

	public GoToActionInMailsListHandler getGoToActionHandler() {
		return goToActionHandler;
	}

	public InteractorFactory getInteractorFactory() {
		return interactorFactory;
	}

	public ru.pelraro.presenter.PresenterFactory getPresenterFactory() {
		return presenterFactory;
	}

	protected ResultReceiverDialog.DialogResultReceiver getResultReceiver() {
		return resultReceiver;
	}

	@NonNull
	public TransitionDetachableFactory createTransitionDetachableFactory() {
		// Default factory for intent processing; subclasses can override it to change how
		// detachables from the intent are attached.
		return new TransitionDetachableFactory.Core<>();
	}

	protected SimpleAccessor getSimpleAccessor(Activity activity) {
		return getAccessorHolder(activity).getSimpleAccessor();
	}

	protected ResultReceiverDialog.DialogResultReceiver getResultReceiverFromActivity(Activity activity) {
		return CastUtils.cast(activity, ResultReceiverDialog.DialogResultReceiver.class);
	}

	protected InteractorAccessor getInteractorAccessor(Activity activity) {
		return getAccessorHolder(activity).getInteractorAccessor();
	}

	@NonNull
	@Override
	public ExtendedAccessorComponent getAccessorComponent() {
		return accessorComponent;
	}

	@Override
	public String toString() {
		// For example an attached and started fragment prints "... Lifecycle_log: {onAttach to
		// <activity>, onCreate, onStart}", which the debug logs in onAttach, onDetach and
		// onDestroy include.
		return super.toString() + " Lifecycle_log: {" + TextUtils.join(", ", lifecycleLog) + "}";
	}
}
