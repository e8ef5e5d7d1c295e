/*
 * Supplies VkRelation values to a list or spinner and replaces each row's default text with a name
 * chosen by the stored gender flag. Row views and drop-down views are both built by the
 * ArrayAdapter superclass first and then relabeled, so the two stay consistent. Changing the flag
 * through setGender redraws every visible row.
 */
package com.vk.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vk.search.models.VkRelation;

public class VkRelationAdapter extends ArrayAdapter<VkRelation> {
    private boolean gender;

    public VkRelationAdapter(boolean gender2, Context context, int textViewResourceId, VkRelation[] objects) {
        super(context, textViewResourceId, objects);
        this.gender = gender2;
    }

    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View result = super.getView(position, convertView, parent);
        VkRelation item = getItem(position);
        // The superclass fills the view from the resource id; the text is overwritten only when
        // that view is a TextView and the item exists, so any other layout keeps the default text.
        if ((result instanceof TextView) && item != null) {
            ((TextView) result).setText(item.getName(getContext(), this.gender));
        }
        return result;
    }

    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View result = super.getDropDownView(position, convertView, parent);
        VkRelation item = getItem(position);
        if ((result instanceof TextView) && item != null) {
            ((TextView) result).setText(item.getName(getContext(), this.gender));
        }
        return result;
    }

    /**
     * Reports the relation's own id so that a selection maps back to it; a missing item yields 0.
     */
    public long getItemId(int position) {
        VkRelation item = getItem(position);
        if (item == null) {
            return 0;
        }
        return (long) item.id;
    }

    public void setGender(boolean gender2) {
        // Skips the refresh when the flag is unchanged, so repeated calls with the same value cost
        // nothing.
        if (this.gender != gender2) {
            this.gender = gender2;
            notifyDataSetChanged();
        }
    }
}
