/*
 * Spinner adapter filled once at construction with the user's mailbox profiles followed by extra
 * accounts listed by FolderGrantsManager. Each row shows its entity's label. A row is enabled only
 * if it passes the allowed-label filter and its entity's own check. The drop-down ticks the row at
 * the position set by setSelectedPosition.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.ArrayAdapterEntity;
import ru.pelraro.data.entities.ArrayAdapterEntityMapper;
import ru.pelraro.data.entities.ProfileArrayAdapterEntity;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class AccountChooserSpinnerAdapter extends ArrayAdapter<ArrayAdapterEntity> {
    /**
     * -1 means no row is ticked in the drop-down.
     */
    private int selectedPosition = -1;
    /**
     * An empty list means no label filter at all.
     */
    private final List<String> allowedLabels = new ArrayList<>();

    public AccountChooserSpinnerAdapter(Context context, @LayoutRes int resource) {
        super(context, resource, android.R.id.text1, new ArrayList<ArrayAdapterEntity>());
        setDropDownViewResource(R.layout.account_spinner_dropdown_item);
        // Profiles are added first, so the profile entries precede the other accounts.
        addAll(ArrayAdapterEntityMapper.mapProfiles(CommonDataManager.getInstance(context).listProfiles()));
        addAll(ArrayAdapterEntityMapper.mapAllowedToSendAccounts(FolderGrantsManager.getBossEmails()));
    }

    private void bindLabel(int position, View view) {
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        tv.setText(getItem(position).getLabel());
        tv.setEnabled(isEnabled(position));
    }

    /**
     * Counts by type, so it does not depend on where the profiles sit in the list.
     */
    public int countProfiles() {
        int count = getCount();
        int profileCount = 0;
        for (int i = 0; i < count; i++) {
            if (getItem(i) instanceof ProfileArrayAdapterEntity) {
                profileCount++;
            }
        }
        return profileCount;
    }

    public int indexOfLabel(String label) {
        for (int i = 0; i < getCount(); i++) {
            // Returns the first row with an equal label, or -1 if none matches.
            if (getItem(i).getLabel().equals(label)) {
                return i;
            }
        }
        return -1;
    }

    public void setAllowedLabels(List<String> labels) {
        allowedLabels.clear();
        allowedLabels.addAll(labels);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = super.getDropDownView(position, convertView, parent);
        bindLabel(position, v);
        boolean currentSelection = (this.selectedPosition == position);
        // The drop-down layout's text view must be a CheckedTextView, or this cast fails.
        CheckedTextView ctv = (CheckedTextView) v.findViewById(android.R.id.text1);
        ctv.setChecked(currentSelection);
        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        bindLabel(position, v);
        return v;
    }

    @Override
    public boolean isEnabled(int position) {
        ArrayAdapterEntity entry = getItem(position);
        boolean isEnabled = allowedLabels.isEmpty() || allowedLabels.contains(entry.getLabel());
        // Both conditions must hold: a label on the allowed list whose entity reports itself
        // disabled still gives a disabled row.
        return isEnabled && entry.isEnabled(getContext());
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
