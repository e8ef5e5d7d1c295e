/*
 * Base for fragments that feed the read-mail pager with a list of messages. Subclasses choose the
 * list by returning item parameters from createItemsParams. In onAttach, the fragment builds a
 * ReadMailsAccessorControllerImpl and a payment plates delegate. startAccessor asks the controller
 * to load items, and results return through onAdapterStateChanged, which binds them and updates
 * endless paging. Payment callbacks are forwarded to the delegate, so all of them need onAttach to
 * have run first.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.event.LoadItemsEventReceiver;
import ru.pelraro.logic.folders.interactor.ItemsListParams;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.logic.usecase.AdapterState;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.EndlessAdapterLoader;
import ru.pelraro.ui.fragments.adapter.EndlessRegularAdapter;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.ui.readmail.ReadActivity;

@AndroidEntryPoint
public abstract class ReadMailsAccessorFragment extends Hilt_ReadMailsAccessorFragment
        implements LoadItemsEventReceiver, FragmentPaymentPlatesDelegate.Listener {

    /**
     * The delegate is created in onAttach. The payment callbacks below call it without a null
     * check.
     */
    private FragmentPaymentPlatesDelegate<ReadMailsAccessorFragment> paymentPlatesDelegate;

    @Inject
    AuthOperationExecutor authOperationExecutor;
    @Inject
    GoToActionAnalyticTracker analyticTracker;

    /**
     * This stays null until onAttach. start, stop and the adapter listener behave as no-ops or
     * return null before then.
     */
    @Nullable
    private ReadMailsAccessorController accessorController;

    /**
     * If the host activity is an AccessorHolder that reports access not granted, the fragment
     * finishes after a load. Other hosts are left alone.
     */
    @Override
    public void onLoadCompleted() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AccessorHolder) {
            if (!((AccessorHolder) activity).isAccessGranted()) {
                finish();
            }
        }
    }

    /**
     * Requires the host activity to be a ReadActivity, or the cast fails. The adapter is taken
     * from that activity's pager.
     */
    @NotNull
    protected EndlessRegularAdapter<BaseMailMessagesAdapter<?>> getRegularAdapter() {
        return ((ReadActivity) requireActivity()).getPagerAdapter().getEndlessAdapter();
    }

    public void stopAccessor() {
        if (accessorController != null) {
            accessorController.onReset();
        }
    }

    /**
     * New parameters are built on every call, so subclasses may return values that reflect current
     * state.
     */
    public void startAccessor() {
        if (accessorController != null) {
            accessorController.loadItems(createItemsParams());
        }
    }

    /**
     * Items are bound before paging is updated. setKeepOnAppending follows hasMoreMessages, so a
     * state with no more messages stops the endless adapter asking for further pages.
     */
    @Override
    public void onAdapterStateChanged(@NonNull AdapterState adapterState) {
        bindMailItems(adapterState.getItems());
        EndlessRegularAdapter<BaseMailMessagesAdapter<?>> adapter = getRegularAdapter();
        adapter.setKeepOnAppending(adapterState.getHasMoreMessages());
    }

    /**
     * Dependencies are created here, after super.onAttach, so the injected authOperationExecutor
     * is available to the delegate. The controller receives this fragment and the interactor
     * factory.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        paymentPlatesDelegate = new FragmentPaymentPlatesDelegate<>(this, requireActivity(),
                InteractorObtainers.forFragment(this), getInteractorAccessor(requireActivity()), authOperationExecutor);
        accessorController = new ReadMailsAccessorControllerImpl(this, getInteractorFactory());
    }

    @Override
    public void onPaymentConfirmed(@Nullable Bundle savedInstanceState) {
        paymentPlatesDelegate.restoreState(savedInstanceState);
    }

    protected abstract ItemsListParams<?> createItemsParams();

    /**
     * The controller doubles as the endless adapter's listener. The result is null before
     * onAttach.
     */
    @Nullable
    public EndlessAdapterLoader.AdapterListener getAdapterListener() {
        return accessorController;
    }

    @Override
    public void onPaymentMethodChosen(@NotNull PaymentMethod paymentMethod, @Nullable Bundle savedInstanceState) {
        paymentPlatesDelegate.startPayment(paymentMethod, savedInstanceState);
    }

    public GoToActionAnalyticTracker getAnalyticTracker() {
        return analyticTracker;
    }

    @NotNull
    protected abstract BaseMailMessagesAdapter<?> getMessagesAdapter();

    public PaymentPlatesPresenterFactory getPaymentPlatesPresenterFactory() {
        return paymentPlatesDelegate.getPresenterFactory();
    }

    protected abstract void bindMailItems(List<MailListItem<?>> items);

    @Override
    public void onDialogCancelled() {
        paymentPlatesDelegate.stop();
    }

    @Override
    public void onPayWithCardRequested() {
        paymentPlatesDelegate.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onChooserCancelled(@Nullable Bundle savedInstanceState) {
        paymentPlatesDelegate.saveState(savedInstanceState);
    }
}
