/*
 * When an access fails with an accessibility error while the host is not resumed, shows a long
 * toast and finishes the host's activity; while the host is resumed it does nothing.
 */
package ru.pelraro.logic.content;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.fly.app.mail.R;

public class AccessibilityExceptionProcessor extends AccessProcessor<AccessibilityExceptionProcessor.Host> {

    private static final long serialVersionUID = -5097730201277491407L;

    public interface Host {
        @NonNull
        FragmentActivity getActivity();

        boolean isHostResumed();
    }

    public void onAccessibilityException(AccessCallBack accessCallBack) {
        // getHost() is not null-checked here, so a host must be set before this method is called.
        if(!getHost().isHostResumed()) {
            Toast.makeText(getHost().getActivity().getApplicationContext().getApplicationContext(),
                    R.string.accessibility_error, Toast.LENGTH_LONG).show();
            getHost().getActivity().finish();
        }
    }
}
