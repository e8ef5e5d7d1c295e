/*
 * Registration-completion screen that prefers the agreement URL from the remote configuration and
 * falls back to the base URL when none is set. It also loads a network background, with a
 * placeholder colour, into the base layout's picture_background view.
 */
package ru.pelraro.ui.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.registration.ui.DoregistrationFragment;
import ru.pelraro.ui.BackgroundFromNetworkSetter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MailRuDoregistrationFragment", logLevel = Level.V)
public class MailRuDoregistrationFragment extends DoregistrationFragment {

    @Override
    protected String getUserAgreementUrl() {
        String url = ConfigurationRepository.from(getContext()).getConfiguration().getRegistrationAgreementUrl();
        // A null or empty configured URL falls back to the base class's URL.
        if (TextUtils.isEmpty(url)) {
            return super.getUserAgreementUrl();
        }
        return url;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Relies on the base layout containing picture_background; the view is used without a null
        // check.
        ImageView background = (ImageView) view.findViewById(R.id.picture_background);
        BackgroundFromNetworkSetter.create(getActivity(), background, R.color.bg_placeholder).apply();
        return view;
    }
}
