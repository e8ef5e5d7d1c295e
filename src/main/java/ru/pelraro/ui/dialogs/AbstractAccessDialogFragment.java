/*
 * Base dialog fragment that hooks each dialog into the host activity's accessor objects and runs
 * access state and visitors through one accessor component per fragment. onAttach casts the
 * activity to AccessorHolder, attaches its simple accessor to the component, and builds the
 * interactor and presenter factories from the activity's interactor accessor and the injected
 * AuthOperationExecutor. onCreate binds the component to this fragment with any saved state, and
 * onSaveInstanceState writes that state back. onDestroy clears the component's detachables and
 * onDetach releases the accessor. The host activity must be an AccessorHolder, and subclasses may
 * use the factories only after onAttach.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import ru.pelraro.accessevent.AccessorComponentProvider;
import ru.pelraro.accessevent.ExtendedAccessorComponent;
import ru.pelraro.accessevent.ExtendedAccessorComponentImpl;
import ru.pelraro.interactor.InteractorFactory;
import ru.pelraro.interactor.InteractorFactoryCreator;
import ru.pelraro.logic.content.AccessStateVisitorAcceptor;
import ru.pelraro.logic.content.AccessView;
import ru.pelraro.logic.content.AccessViewState;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.content.InteractorAccessInvoker;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.presenter.PresenterFactory;
import ru.pelraro.presenter.PresenterFactoryCreator;
import ru.pelraro.ui.fragments.InteractorAccessor;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment;
import ru.pelraro.ui.fragments.mailbox.AccessorHolder;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;

@AndroidEntryPoint
@LogConfig(logTag = "AbstractAccessDialogFragment", logLevel = Level.D)
public abstract class AbstractAccessDialogFragment extends Hilt_AbstractAccessDialogFragment implements AccessStateVisitorAcceptor, AccessibilityErrorDelegateProvider, AccessorComponentProvider, AccessView {
    private static final Log LOG = Log.getLog(AbstractAccessFragment.class);
    /**
     * Set in onAttach and rebuilt on every attach, so it is null before the first attach.
     */
    protected PresenterFactory presenterFactory;
    /**
     * Holds the host's interactor accessor. applyAccessState goes through it, so access state must
     * not be applied before onAttach.
     */
    protected InteractorAccessInvoker interactorAccessInvoker;
    @Inject
    AuthOperationExecutor authOperationExecutor;
    /**
     * One component per fragment instance, keyed by this base class rather than by the concrete
     * subclass.
     */
    private final ExtendedAccessorComponentImpl accessorComponent = new ExtendedAccessorComponentImpl(AbstractAccessDialogFragment.class);

    @Nullable
    @Override
    public AccessibilityErrorDelegate getAccessibilityErrorDelegate() {
        // Returns null when the fragment is detached (getActivity is null) or when the host
        // activity offers no delegate.
        final Activity parentActivity = getActivity();
        if (parentActivity instanceof AccessibilityErrorDelegateProvider) {
            return ((AccessibilityErrorDelegateProvider) parentActivity).getAccessibilityErrorDelegate();
        }
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        // super.onAttach runs first so that the Hilt base class injects authOperationExecutor
        // before the interactor factory below is given it.
        super.onAttach(activity);
        LOG.d("onAttach " + this);
        // The host activity provides both the accessor that the component attaches to and the
        // interactor accessor that the factories use.
        AccessorHolder holder = CastUtils.cast(activity, AccessorHolder.class);
        accessorComponent.attachAccessor(holder.getSimpleAccessor());
        InteractorAccessor interactorAccessor = holder.getInteractorAccessor();
        // The factory gets its interactors through this fragment (InteractorObtainers.forFragment)
        // and the host's interactor accessor.
        InteractorFactory interactorFactory = InteractorFactoryCreator.createFactory(requireActivity(), InteractorObtainers.forFragment(this), interactorAccessor, authOperationExecutor);
        this.presenterFactory = PresenterFactoryCreator.create(requireActivity(), interactorFactory);
        this.interactorAccessInvoker = interactorAccessor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, and the restored bundle is passed so the component
        // can recover what saveState stored.
        accessorComponent.bindOwner(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOG.d("onDestroy " + this);
        // Detachables are cleared when the fragment is destroyed, while the accessor itself stays
        // attached until onDetach.
        accessorComponent.clearDetachables();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detach mirrors onAttach, which will attach the accessor again if the fragment is
        // reattached.
        accessorComponent.detachAccessor();
        LOG.d("onDetach " + this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Whatever the component writes here is what bindOwner receives in onCreate after the
        // fragment is recreated.
        accessorComponent.saveState(outState);
    }

    public void applyAccessState(@NonNull AccessViewState accessState) {
        interactorAccessInvoker.notifyAccessState(accessState);
    }

    @NonNull
    @Override
    public ExtendedAccessorComponent getAccessorComponent() {
        return accessorComponent;
    }

    @Override
    public void acceptVisitor(Visitor visitor) {
        // Visitors go to the accessor component and not to the fragment itself.
        accessorComponent.acceptVisitor(visitor);
    }
}
