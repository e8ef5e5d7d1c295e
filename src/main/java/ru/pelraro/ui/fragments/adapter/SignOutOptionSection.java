package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fly.app.mail.R;

/**
 * Marks the quit row with an exit tag so it can be found in the folder list.
 */
public class SignOutOptionSection extends FolderListSection {
    private Context context;

    protected SignOutOptionSection() {
        super(null, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        context = v.getContext();
        // The context field is taken from the row view, so it is set before this comparison runs.
        if (getItem(position).getLabel().equals(context.getString(R.string.contactlistmenu_quit))){
            v.setTag(R.id.folder_list, context.getString(R.string.tag_exit_button));
        }
        return v;
    }
}
