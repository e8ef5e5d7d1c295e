/*
 * A sound picker preference. The list holds the bundled sounds from resources, plus one extra row
 * for a device file when the current choice is FILE. A neutral button hands off to
 * PushSettingsActivity.pickSoundFile to choose such a file. Values are Sound enum names: setValue
 * rebuilds the entries and values for the new sound. getValue falls back to the default sound,
 * with a message, when a FILE choice no longer verifies.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.util.push.NotificationSound;
import ru.pelraro.util.push.NotificationSound.Sound;
import ru.pelraro.util.reporter.AppReporter;

/**
 * @see ru.pelraro.util.push.NotificationSound
 */
public class NotificationSoundPreference extends ListPreferenceWithValueSummary {
    public NotificationSoundPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationSoundPreference(Context context) {
        this(context, null);
    }

    /**
     * The cast throws unless the context is a PushSettingsActivity.
     */
    private void launchFileChooser() {
        ((PushSettingsActivity)getContext()).pickSoundFile();
    }

    @Override
    protected void configureDialogBuilder(AlertDialog.Builder builder) {
        super.configureDialogBuilder(builder);
        // Adds a third button beside the list; it starts the file chooser without changing the
        // selection.
        builder.setNeutralButton(R.string.choose_from_device, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                launchFileChooser();
            }
        });
    }

    /**
     * Entries and buildSoundValues must stay aligned by index. Both append their extra item only
     * for Sound.FILE, so e.g. with three bundled sounds both arrays have four items.
     */
    public CharSequence[] buildSoundEntries(Sound selectedSoundItem) {
        String[] mailDefaultSoundEntries = getContext().getResources().getStringArray(R.array.entryvalues_sounds_name);
        List<String> entries = new ArrayList<String>(Arrays.asList(mailDefaultSoundEntries));
        if (selectedSoundItem == Sound.FILE) {
            // The extra row's label is the sound name that NotificationSound reports for the
            // chosen file.
            entries.add(new NotificationSound().getSoundName(getContext()));
        }
        return entries.toArray(new CharSequence[entries.size()]);
    }

    public String[] buildSoundValues(Sound selectedSoundItem) {
        String[] defaultSoundEntryValues = getContext().getResources().getStringArray(R.array.entryvalues_sounds_path);
        List<String> entryValues = new ArrayList<String>(Arrays.asList(defaultSoundEntryValues));
        if (selectedSoundItem == Sound.FILE) {
            entryValues.add(Sound.FILE.toString());
        }
        return entryValues.toArray(new String[entryValues.size()]);
    }

    /**
     * Replaces the parent's format-pattern summary with text built from the saved sound.
     */
    @Override
    public CharSequence getSummary() {
        Sound sound = new NotificationSound().getSound(getContext());
        return sound.getSummary(getContext());
    }

    @Override
    public String getValue() {
        String value = super.getValue();
        NotificationSound notificationSound = new NotificationSound();
        // valueOf throws on null or on any string that is not a Sound constant name.
        Sound sound = Sound.valueOf(value);
        if (sound == Sound.FILE && !notificationSound.verifySoundFile(getContext())) {
            AppReporter.getInstance(getContext()).createBuilder().withMessage(R.string.push_sound_file_not_found).show();
            value = notificationSound.getDefaultSound(getContext()).toString();
            // setValue saves the default and rebuilds the entries and values to match it.
            setValue(value);
        }
        return value;
    }

    public void updateSoundOptions(Sound selectedSoundItem) {
        setEntryValues(buildSoundValues(selectedSoundItem));
        setEntries(buildSoundEntries(selectedSoundItem));
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView textView = (TextView)view.findViewById(android.R.id.summary);
        // The summary is kept to one line and cut off with an ellipsis at the end.
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // Rebuilding after each set keeps the file row present exactly when FILE is selected.
        updateSoundOptions(Sound.valueOf(value));
    }

    @Override
    protected void showDialog(Bundle paramBundle) {
        // Passing null drops any saved dialog state, so a restored dialog reopens from scratch.
        super.showDialog(null);
    }
}
