/*
 * Base for dialog fragments whose host activity supplies access plumbing. On attach it reads the
 * simple and interactor accessors from the activity as an AccessorHolder and casts the activity to
 * a dialog result receiver. It feeds the simple accessor to the accessor component and the
 * processor state, then builds a presenter factory over an interactor factory bound to this
 * fragment. Lifecycle callbacks are forwarded to the access lifecycle, processor state and
 * accessor component, which are detached or cleared on detach and destroy. Activity results are
 * converted to RequestCode values and passed to handleResult for subclasses.
 */
package ru.pelraro.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.accessevent.AccessProcessorStateImpl
import ru.pelraro.accessevent.AccessorComponentProvider
import ru.pelraro.accessevent.ExtendedAccessorComponent
import ru.pelraro.accessevent.ExtendedAccessorComponentImpl
import ru.pelraro.accessevent.LifecycleImpl
import ru.pelraro.interactor.InteractorFactoryCreator
import ru.pelraro.logic.content.AccessStateVisitorAcceptor
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.SimpleAccessor
import ru.pelraro.logic.profile.AuthOperationExecutor
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.presenter.PresenterFactoryCreator
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.dialogs.ResultReceiverDialog
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore
import ru.pelraro.ui.fragments.mailbox.AccessorHolder
import ru.pelraro.ui.portal.DrawerType
import ru.pelraro.util.ChangeAccessibilityActivity
import ru.pelraro.utils.CastUtils

@AndroidEntryPoint
abstract class AbstractDialogAccessFragment : Hilt_AbstractDialogAccessFragment(),
    AccessStateVisitorAcceptor,
    AccessibilityErrorDelegateProvider,
    AccessorComponentProvider {

    /**
     * Assigned in onAttach, reassigned in onActivityCreated only if it is still null, and cleared
     * in onDetach.
     */
    private var resultReceiver: ResultReceiverDialog.DialogResultReceiver? = null

    /**
     * Each subclass picks the drawer type that is pushed to the host activity whenever the
     * fragment is shown.
     */
    abstract val drawerType: DrawerType

    /**
     * Assigned in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    protected lateinit var presenterFactory: PresenterFactory

    /**
     * Assigned in onAttach from the host's AccessorHolder, like presenterFactory.
     */
    protected lateinit var accessor: InteractorAccessInvoker

    @Inject
    lateinit var authOperationExecutor: AuthOperationExecutor

    private val accessorComponentImpl: ExtendedAccessorComponentImpl = ExtendedAccessorComponentImpl(AbstractAccessFragmentCore::class.java)

    override fun getAccessorComponent(): ExtendedAccessorComponent = accessorComponentImpl
    private val accessLifecycle: LifecycleImpl = LifecycleImpl()
    private val accessProcessorState: AccessProcessorStateImpl = AccessProcessorStateImpl()


    /**
     * Hosts that are not a ChangeAccessibilityActivity are left unchanged.
     */
    override fun onFragmentShown() {
        super.onFragmentShown()
        (activity as? ChangeAccessibilityActivity)?.setDrawerType(drawerType)
    }

    /**
     * The processor state is visited before the accessor component.
     */
    override fun acceptVisitor(visitor: AccessStateVisitorAcceptor.Visitor) {
        accessProcessorState.onVisited(visitor)
        accessorComponentImpl.acceptVisitor(visitor)
    }

    /**
     * Returns null when the fragment is detached or the host activity does not provide a delegate.
     */
    override fun getAccessibilityErrorDelegate(): AccessibilityErrorDelegate? {
        val host = activity
        return if (host is AccessibilityErrorDelegateProvider) {
            (host as AccessibilityErrorDelegateProvider).getAccessibilityErrorDelegate()
        } else {
            null
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeps the receiver set in onAttach and casts the activity again only if it was cleared.
        if (resultReceiver == null) {
            resultReceiver = castResultReceiver(requireActivity())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The raw integer request code is mapped to a RequestCode before subclasses see it.
        handleResult(RequestCode.from(requestCode), resultCode, data)
    }

    open fun handleResult(requestCode: RequestCode, resultCode: Int, data: Intent?) {}

    /**
     * The host activity is expected to implement both AccessorHolder and
     * ResultReceiverDialog.DialogResultReceiver, because each helper below casts it with
     * CastUtils.checkedCastTo.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // simpleAccessorFor runs twice, reading the holder's simpleAccessor once for the component
        // and once for the processor state.
        accessorComponentImpl.attachAccessor(simpleAccessorFor(activity))
        accessProcessorState.onAccessorChanged(simpleAccessorFor(activity))
        resultReceiver = resultReceiverFor(activity)
        accessor = interactorAccessorFor(activity)
        val hostActivity = requireActivity()
        // The interactor factory gets this fragment's obtainers, a fresh interactor accessor from
        // the holder and the injected auth executor, and it is then wrapped in a presenter factory
        // for the same activity.
        presenterFactory = PresenterFactoryCreator.create(hostActivity, InteractorFactoryCreator.createFactory(hostActivity, InteractorObtainers.forFragment(this), interactorAccessorFor(activity), authOperationExecutor))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accessLifecycle.onCreate(savedInstanceState)
    }

    /**
     * The access lifecycle is destroyed before the accessor component drops its detachables.
     */
    override fun onDestroy() {
        super.onDestroy()
        accessLifecycle.onDestroy()
        accessorComponentImpl.clearDetachables()
    }

    /**
     * Clears the receiver and processor state and detaches the accessor that onAttach set.
     */
    override fun onDetach() {
        super.onDetach()
        resultReceiver = null
        accessProcessorState.onCleared()
        accessorComponentImpl.detachAccessor()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both the access lifecycle and the accessor component write into the same outState
        // bundle.
        accessLifecycle.onSaveInstanceState(outState)
        accessorComponentImpl.saveState(outState)
    }

    private fun castResultReceiver(activity: Activity): ResultReceiverDialog.DialogResultReceiver {
        return CastUtils.checkedCastTo(activity, ResultReceiverDialog.DialogResultReceiver::class.java)
    }

    private fun accessorHolderFor(activity: Activity): AccessorHolder {
        return CastUtils.checkedCastTo(activity, AccessorHolder::class.java)
    }

    private fun simpleAccessorFor(activity: Activity): SimpleAccessor {
        return accessorHolderFor(activity).simpleAccessor
    }

    private fun resultReceiverFor(activity: Activity): ResultReceiverDialog.DialogResultReceiver {
        return castResultReceiver(activity)
    }

    private fun interactorAccessorFor(activity: Activity): InteractorAccessor {
        return accessorHolderFor(activity).interactorAccessor
    }

}
