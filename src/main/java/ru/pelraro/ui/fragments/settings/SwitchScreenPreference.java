/*
 * Opens a settings screen named by a class name in XML and passes this preference's key, title and
 * default value as intent extras under the names SwitchActivity.onCreate reads. Every constructor
 * ends in init, which reads the class name when attributes are given and installs the click
 * listener. The default value is captured when the framework calls onGetDefaultValue.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.mailapp.R;

public class SwitchScreenPreference extends Preference {

    private String targetClassName;
    private boolean defaultValue;

    private OnPreferenceClickListener clickListener = new OnPreferenceClickListener() {

        @Override
        public boolean onPreferenceClick(Preference preference) {
            try {
                // The class name from XML must be fully qualified; if it cannot be loaded, the
                // stack trace is printed and the click returns false, so nothing opens.
                Intent intent = new Intent(getContext(), Class.forName(targetClassName));
                intent.putExtra("extra_key", getKey());
                intent.putExtra("extra_title", getTitle());
                // Stays false unless onGetDefaultValue has run, which the framework does only when
                // the preference declares a default value.
                intent.putExtra("extra_default_value", defaultValue);
                getContext().startActivity(intent);
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return false;
        }
    };

    public SwitchScreenPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            readAttributes(context, attrs);
        }
        setOnPreferenceClickListener(clickListener);
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        TypedArray customAttributes = null;
        try {
            customAttributes = context.obtainStyledAttributes(attrs, R.styleable.SwitchScreenPreference, 0, 0);
            // Index 0 is the first attribute of the SwitchScreenPreference styleable, read as the
            // target activity's class name.
            targetClassName = customAttributes.getString(0);
        } finally {
            if (customAttributes != null) {
                // Recycling in finally returns the TypedArray even when reading the attribute
                // throws.
                customAttributes.recycle();
            }
        }
    }

    @Nullable
    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The assignment both keeps the default for the click extras and returns it boxed to the
        // framework; a missing value reads as false.
        return defaultValue = a.getBoolean(index, false);
    }

    public SwitchScreenPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SwitchScreenPreference(Context context) {
        super(context);
        init(context, null);
    }
}
