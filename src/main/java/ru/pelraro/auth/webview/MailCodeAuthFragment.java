package ru.pelraro.auth.webview;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.Authenticator.R;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.AuthStrategy;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.BaseMessageVisitor;
import ru.pelraro.auth.Message;
import ru.pelraro.auth.request.SendAuthCodeRequest;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.utils.Locator;

/**
 * Sign-in by a one-time code: the auth server sends a code to the login's owner, who types it here;
 * the code signs the login in in place of its password.
 */
@AndroidEntryPoint
public class MailCodeAuthFragment extends Hilt_MailCodeAuthFragment implements MailSecondStepView {

    @Inject
    Analytics analytics;

    @Nullable
    private EditText codeInput;
    @Nullable
    private Button signIn;

    private String getLogin() {
        return getArguments() == null ? null : getArguments().getString("authAccount");
    }

    /**
     * The code is typed into the screen's own field, not into a page.
     */
    @Override
    protected void setupWebView(View root) {
        Context context = root.getContext();
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(context);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setHint(R.string.vk_auth_code_was_sent_by_app);
        signIn = new Button(context);
        signIn.setText(R.string.auth_sign_in);
        signIn.setOnClickListener(v -> {
            showProgress();
            authenticate(getLogin(), codeInput.getText().toString(), Authenticator.Type.DEFAULT);
        });
        form.addView(codeInput);
        form.addView(signIn);
        codeInput.setVisibility(View.GONE);
        signIn.setVisibility(View.GONE);
        ((ViewGroup) root).addView(form, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showProgress();
        Context context = view.getContext().getApplicationContext();
        new SendAuthCodeRequest(context, new AuthStrategy.SwaHostProvider(context, Bundle.EMPTY), getLogin())
                .execute(Locator.locate(context, RequestArbiter.class))
                .observe(Schedulers.mainThread(), new SuccessObserver<CommandStatus<?>>() {
                    @Override
                    public void onDone(CommandStatus<?> status) {
                        hideProgress();
                        if (NetworkCommand.statusOK(status)) {
                            showCodeInput();
                        } else {
                            showError();
                        }
                    }
                });
    }

    /**
     * A refused code leaves the field for another try.
     */
    @Override
    public void onMessageHandle(Message message) {
        message.accept(new BaseMessageVisitor() {
            @Override
            public void onAuthFailed(Message message) {
                hideProgress();
                showError();
            }
        });
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void showCodeInput() {
        if (codeInput != null && signIn != null) {
            codeInput.setVisibility(View.VISIBLE);
            signIn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        showError(getString(R.string.sms_login_error));
    }

    @Override
    public void showProgress() {
        showProgress(null);
    }

    @Override
    public void showSuccess() {
        dismissProgress();
    }
}
