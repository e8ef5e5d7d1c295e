package ru.pelraro.pin;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import kotlin.Unit;
import ru.pelraro.march.channel.DataChannel;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.pin.check.CheckPinStatus;
import ru.pelraro.pin.interactor.PinInteractor;
import ru.pelraro.pin.interactor.PinInteractorImpl;

/**
 * A PIN screen: a header, a field for the digits and a progress; a complete PIN goes to
 * {@link #onPinEntered(PinCode)}. The screen's flow is told to its host, the {@link Router}.
 */
public abstract class PinFragmentBase extends Hilt_PinFragmentBase {

    @Inject
    PinAnalytics analytics;
    @Inject
    PinResolver resolver;

    protected PinInteraction interactor;
    protected Router router = new Router() {
        @Override
        public void onConfirmShown() {
        }

        @Override
        public void onConfirmErrorShown() {
        }

        @Override
        public void onPinSaved() {
        }
    };

    @Nullable
    private TextView headerView;
    @Nullable
    private TextView subtitleView;
    @Nullable
    private EditText pinInput;
    @Nullable
    private View progressView;
    private int pinLength = 4;
    @Nullable
    private PinAccessibilityDelegate accessibilityDelegate;
    @Nullable
    private PinChecker pinChecker;

    public abstract String getFragmentTag();

    public abstract void onPinEntered(PinCode pinCode);

    /**
     * The host that moves between the screens of setting a PIN.
     */
    public interface Router {
        void onConfirmShown();

        void onConfirmErrorShown();

        void onPinSaved();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Router) {
            router = (Router) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained through the fragment's obtainer, which binds the interactor's channels to this screen
        interactor = new PinInteraction(InteractorObtainers.forFragment(this)
                .obtain(PinInteractorImpl.class, () -> new PinInteractorImpl(resolver)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ru.pelraro.Authenticator.R.layout.pin_fragment, container, false);
        headerView = view.findViewById(ru.pelraro.Authenticator.R.id.pin_header);
        subtitleView = view.findViewById(ru.pelraro.Authenticator.R.id.pin_subtitle);
        pinInput = view.findViewById(ru.pelraro.Authenticator.R.id.pin_input);
        progressView = view.findViewById(ru.pelraro.Authenticator.R.id.pin_progress);
        setPinLength(pinLength);
        if (pinInput != null) {
            pinInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == pinLength) {
                        String pin = s.toString();
                        s.clear();
                        onPinEntered(new PinCode(pin));
                    }
                }
            });
        }
        return view;
    }

    /**
     * The validation screen: the title asks for the PIN and the field takes the focus.
     */
    protected void setupViews() {
        setHeaderText(ru.pelraro.Authenticator.R.string.enter_pin_title);
        if (pinInput != null) {
            pinInput.requestFocus();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveState(outState);
    }

    protected void onSaveState(Bundle outState) {
    }

    protected void setHeaderText(@StringRes int text) {
        if (headerView != null) {
            headerView.setText(text);
        }
    }

    protected void setSubtitleText(@StringRes int text) {
        if (subtitleView != null) {
            subtitleView.setText(text);
            subtitleView.setVisibility(View.VISIBLE);
        }
    }

    protected void setPinLength(int length) {
        pinLength = length;
        if (pinInput != null) {
            pinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    public void showProgress(boolean show) {
        if (progressView != null) {
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (pinInput != null) {
            pinInput.setEnabled(!show);
        }
    }

    protected void switchToFragment(PinFragmentBase fragment) {
        showFragment(fragment);
    }

    /**
     * Shows the next PIN screen in place of this one.
     */
    protected void showFragment(Fragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity instanceof SetFragmentInterface && fragment instanceof PinFragmentBase) {
            ((SetFragmentInterface) activity).showFragment((PinFragmentBase) fragment);
        } else if (isAdded() && getView() != null && getView().getParent() instanceof ViewGroup) {
            getParentFragmentManager().beginTransaction()
                    .replace(((ViewGroup) getView().getParent()).getId(), fragment)
                    .commitAllowingStateLoss();
        }
    }

    protected void onPinSaved() {
        router.onPinSaved();
    }

    @Nullable
    protected PinBaseActivity getPinActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof PinBaseActivity ? (PinBaseActivity) activity : null;
    }

    public PinAnalytics getAnalytics() {
        return analytics;
    }

    protected PinChecker getPinChecker() {
        if (pinChecker == null) {
            pinChecker = new PinChecker(interactor);
        }
        return pinChecker;
    }

    protected void setAccessibilityDelegate(PinAccessibilityDelegate delegate) {
        accessibilityDelegate = delegate;
    }

    protected PinAccessibilityDelegate getAccessibilityDelegate() {
        if (accessibilityDelegate == null) {
            accessibilityDelegate = new PinAccessibilityDelegate(requireContext(), headerView, subtitleView,
                    pinInput, progressView, subtitleView);
        }
        return accessibilityDelegate;
    }

    /**
     * Values of a channel, handed to the last callback given; the channel is listened to once.
     */
    public static final class ChannelObserver<T> {
        private final DataChannel<T> channel;
        @Nullable
        private volatile Consumer<T> consumer;
        private boolean listening;

        ChannelObserver(DataChannel<T> channel) {
            this.channel = channel;
        }

        public synchronized void observe(Consumer<T> newConsumer) {
            consumer = newConsumer;
            if (!listening) {
                listening = true;
                channel.observeValues(value -> {
                    Consumer<T> current = consumer;
                    if (current != null) {
                        current.accept(value);
                    }
                    return Unit.INSTANCE;
                });
            }
        }

        public void subscribe(Consumer<T> newConsumer) {
            observe(newConsumer);
        }
    }

    /**
     * The screen's access to saving and checking the PIN.
     */
    public static final class PinInteraction {
        private final PinInteractor delegate;
        private final ChannelObserver<PinInteractor.State> stateChannel;
        private final ChannelObserver<CheckPinStatus> pinStatusChannel;

        PinInteraction(PinInteractor delegate) {
            this.delegate = delegate;
            stateChannel = new ChannelObserver<>(delegate.getStateChannel());
            pinStatusChannel = new ChannelObserver<>(delegate.getPinStatusChannel());
        }

        public ChannelObserver<PinInteractor.State> getStateChannel() {
            return stateChannel;
        }

        public ChannelObserver<CheckPinStatus> getPinStatusChannel() {
            return pinStatusChannel;
        }

        public void savePin(PinCode pin) {
            delegate.savePin(pin);
        }

        public void checkPin(PinCode pin) {
            delegate.checkPin(pin);
        }
    }

    /**
     * Checks an entered PIN; the outcome arrives through {@link #getCheckResult()}.
     */
    public static final class PinChecker {
        private final PinInteraction interaction;

        PinChecker(PinInteraction interaction) {
            this.interaction = interaction;
        }

        public ChannelObserver<CheckPinStatus> getCheckResult() {
            return interaction.getPinStatusChannel();
        }

        public void check(PinCode pin) {
            interaction.checkPin(pin);
        }
    }
}
