package ru.pelraro.ui.calls;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The survey after a call; it belongs to the calls SDK, which this build does not carry, so the
 * activity closes at once.
 */
public class CallsSurveyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
