/*
 * Base activity that converts integer request codes into RequestCode values, so subclasses receive
 * results in onRequestResult because onActivityResult is final here.
 */
package ru.pelraro.ui;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AnalyticActivity extends AppCompatActivity {

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onRequestResult(RequestCode.from(requestCode), resultCode, data);
    }

    /**
     * Ignores results by default; subclasses override it to handle them.
     */
    protected void onRequestResult(RequestCode requestCode, int resultCode, Intent data) {
    }

    public void startActivityForRequest(Intent intent, RequestCode code) {
        startActivityForResult(intent, code.id());
    }
}
