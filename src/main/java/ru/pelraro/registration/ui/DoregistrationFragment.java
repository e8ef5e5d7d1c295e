package ru.pelraro.registration.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Completes the registration of an account that was created without its details: a background
 * picture and the link to the user agreement.
 */
public class DoregistrationFragment extends Fragment {

    protected String getUserAgreementUrl() {
        return getString(ru.pelraro.Authenticator.R.string.user_agreement_url);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ru.pelraro.Authenticator.R.layout.doregistration_fragment, container, false);
        View agreement = view.findViewById(ru.pelraro.Authenticator.R.id.user_agreement);
        if (agreement != null) {
            agreement.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUserAgreementUrl()))));
        }
        return view;
    }
}
