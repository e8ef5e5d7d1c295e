/*
 * Checks that a network connection is available, ignoring its input value. It returns an OK result
 * when NetworkUtils reports a network, and otherwise an error result that carries a string
 * resource.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;

import com.fly.app.mail.R;

import ru.pelraro.registration.validator.UserDataValidator;
import ru.pelraro.utils.NetworkUtils;

public class InternetConnectionValidator extends UserDataValidator<Void> {
    private static final long serialVersionUID = 4412187425005945218L;
    private final transient Context context;

    public InternetConnectionValidator(Context context) {
        this.context = context;
    }

    @Override
    public Result getValidationResult(Void smth) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            return new OkResult();
        }
        return new ResStrResult(R.string.mapp_restore_inet);
    }
}
