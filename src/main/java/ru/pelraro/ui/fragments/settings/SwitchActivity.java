/*
 * Puts one on/off switch above the settings list of a settings activity and keeps it bound to a
 * boolean in the default shared preferences. onCreate takes the preference key, the default value
 * and the action bar title from the launching intent, so it must run before a subclass calls
 * addSwitchView or initSwitch, which read the stored value and show it. Clicking the switch row
 * goes through toggleSwitch and then onCheckedChanged, which updates the label text and writes the
 * new value back.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fly.app.mail.R;

import ru.pelraro.config.translations.TextSetterCompat;

public abstract class SwitchActivity extends BaseSettingsActivity implements CompoundButton.OnCheckedChangeListener {

    private boolean defaultValue;
    private String key;
    private SwitchCompat switchWidget;
    private TextView labelView;

    protected void addSwitchView() {
        // The list's parent is cast to LinearLayout, so the layout must wrap the list in one; its
        // top padding is zeroed so the inserted switch row sits at the very top.
        LinearLayout parent = (LinearLayout) findViewById(android.R.id.list).getParent();
        parent.setPadding(parent.getPaddingLeft(), 0, parent.getPaddingRight(), parent.getPaddingBottom());
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false gives the view layout params from the parent without
        // adding it, so the next line can insert it at index 0, above the list.
        View view = inflater.inflate(R.layout.switch_preference, parent, false);
        parent.addView(view, 0);
        initSwitch((SwitchCompat) view.findViewById(R.id.switch_widget));
    }

    public boolean readStoredValue() {
        // When nothing is stored under the key yet, the default taken from the intent's
        // "extra_default_value" is returned (false if that extra was missing).
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(key, defaultValue);
    }

    protected void toggleSwitch() {
        switchWidget.toggle();
        // onCheckedChanged is called directly with a null button, which that method never reads,
        // so that the label and the stored value follow the toggled state.
        onCheckedChanged(null, switchWidget.isChecked());
    }

    protected void initSwitch(SwitchCompat switchWidget) {
        this.switchWidget = switchWidget;
        // The label is looked up in the whole activity, so the switch layout must already be added
        // to the window's view tree before this runs.
        labelView = (TextView) findViewById(R.id.switch_label);
        // Only the widget and label are updated here; nothing is written back to preferences when
        // the screen opens.
        applyState(readStoredValue());
        findViewById(R.id.switch_layout).setOnClickListener(view -> onSwitchLayoutClick(view));
    }

    protected void applyState(boolean state) {
        setSwitchChecked(state);
        if (state) {
            TextSetterCompat.setText(labelView, R.string.switch_compat_label_on);
        } else {
            TextSetterCompat.setText(labelView, R.string.switch_compat_label_off);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        applyState(b);
        // apply() saves asynchronously, so a read made right after this can still see the old
        // value.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean(key, b);
        editor.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras give a false default and a null key.
        defaultValue = getIntent().getBooleanExtra("extra_default_value", false);
        key = getIntent().getStringExtra("extra_key");
        getActionBar().setTitle(getIntent().getStringExtra("extra_title"));
    }

    private void onSwitchLayoutClick(View view) {
        toggleSwitch();
    }

    public SwitchCompat getSwitch() {
        return switchWidget;
    }

    public void setSwitchChecked(boolean checked) {
        switchWidget.setChecked(checked);
    }
}
