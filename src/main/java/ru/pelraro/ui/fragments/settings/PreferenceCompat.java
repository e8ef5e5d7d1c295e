/*
 * A preference that applies the MailPreference style to its context's theme before the base
 * constructor runs.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.fly.app.mail.R;

@SuppressWarnings("deprecation")
public class PreferenceCompat extends Preference {

    public PreferenceCompat(Context context) {
        this(context, null);
    }

    public PreferenceCompat(Context context, AttributeSet attrs) {
        // The style resource id is also passed on as defStyleAttr.
        this(context, attrs, R.style.MailPreference);
    }

    public PreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(applyMailTheme(context), attrs, defStyleAttr);
    }

    private static Context applyMailTheme(Context ctx) {
        // applyStyle with force set to true changes the shared theme of this context, so other
        // views using the same context get the style too.
        ctx.getTheme().applyStyle(R.style.MailPreference, true);
        return ctx;
    }
}
