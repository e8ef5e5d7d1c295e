package ru.pelraro.ui.calls;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ru.pelraro.calls.ui.CallsActivity;

/**
 * Entry of the calls chat (a call link or a call push); the call screen itself belongs to the calls
 * SDK, which this build does not carry, so the activity hands over and closes.
 */
public class CallsChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallsActivity.Companion.attach(this);
        finish();
    }
}
