/*
 * Adapter over domain strings whose drop-down rows show a check mark on the selected position and
 * highlight one specific domain with an info icon and a background colour. Callers keep the
 * checked row in step by calling setSelectedItemPosition.
 */
package ru.pelraro.registration.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import ru.pelraro.Authenticator.R;

public class DomainsAdapter extends ArrayAdapter<String> {
    /**
     * Starts at 0, so the first row shows as checked until a position is set.
     */
    private int selectedItemPosition;

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        String item = getItem(position);
        // A new row is inflated on every call and convertView is ignored, so a row whose icon and
        // colour were switched on is never reused for another item.
        View layout = inflater.inflate(R.layout.j, parent, false);
        CheckedTextView textView = (CheckedTextView) layout.findViewById(R.id.f1);
        AppCompatImageView infoImage = (AppCompatImageView) layout.findViewById(R.id.i0);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.m0);
        textView.setText(item);
        textView.setChecked(position == selectedItemPosition);
        Resources res = getContext().getResources();
        // Only an item that equals "@" followed by that string resource is highlighted, so items
        // must carry the leading "@" to match.
        if (item.equals("@" + res.getString(R.string.E))) {
            infoImage.setVisibility(View.VISIBLE);
            linearLayout.setBackgroundColor(res.getColor(R.color.b));
        }

        return layout;
    }

    public DomainsAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public void setSelectedItemPosition(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
    }
}
