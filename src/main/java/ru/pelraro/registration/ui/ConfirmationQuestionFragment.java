package ru.pelraro.registration.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.auth.Analytics;

/**
 * The registration's confirmation by question: the server's refusals are shown in the errors view.
 */
@AndroidEntryPoint
public class ConfirmationQuestionFragment extends ConfirmationBaseFragment {

    @Inject
    Analytics analytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ru.pelraro.Authenticator.R.layout.confirmation_fragment, container, false);
    }

    @Override
    protected void showResErrors(List<ErrorValue> errors) {
        showErrors();
    }

    @Override
    protected String getAction() {
        return "confirmation_question_action";
    }
}
