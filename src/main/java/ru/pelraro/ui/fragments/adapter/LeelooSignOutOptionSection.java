/*
 * Adapts the account section for sign-out mode. The signOut flag hides both placeholders and turns
 * compact mode off, and getView restyles the rows the parent class builds. Rows are recognised by
 * label text: the add-account and quit rows get a tag under the folder_list key and the accent and
 * critical colours. Every row loses its left icon and gets a fixed left margin in its place.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vk.qr.R;

import java.util.List;

public class LeelooSignOutOptionSection extends AccountSettingsSection {

    private final Context context;
    /**
     * Fixed at construction; all three overrides read it.
     */
    private final boolean signOut;

    public LeelooSignOutOptionSection(Context context, List<OptionsAdapter.OptionItemInfo> options, boolean signOut) {
        super(context, options);
        this.context = context;
        this.signOut = signOut;
    }

    @Override
    protected int getDefaultItemLimit() {
        // Returns a visibility constant: GONE hides the placeholder in sign-out mode and VISIBLE
        // shows it.
        return signOut ? View.GONE : View.VISIBLE;
    }

    /**
     * Mirrors getDefaultItemLimit, so both placeholders always share one visibility.
     */
    @Override
    protected int getItemLimit() {
        return signOut ? View.GONE : View.VISIBLE;
    }

    /**
     * The inverse of the flag: a regular section is compact, a sign-out section is not.
     */
    @Override
    protected boolean isCompact() {
        return !signOut;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        OptionsAdapter.OptionItemInfo info = getItem(position);
        TextView textView = (TextView) view.findViewById(R.id.text);
        String addAccountText = info.getLabel();
        // Matching compares the label with the localised string, so it depends on the factory
        // building these items from exactly these string resources.
        if (addAccountText.equals(context.getString(com.fly.app.mail.R.string.contactlistmenu_add_account))) {
            view.setTag(com.fly.app.mail.R.id.folder_list, context.getString(com.fly.app.mail.R.string.tag_add_account_button));
            textView.setTextColor(getContext().getResources().getColor(com.fly.app.mail.R.color.text_accent));
        }
        if (addAccountText.equals(context.getString(com.fly.app.mail.R.string.contactlistmenu_quit))) {
            view.setTag(com.fly.app.mail.R.id.folder_list, context.getString(com.fly.app.mail.R.string.tag_exit_button));
            textView.setTextColor(getContext().getResources().getColor(com.fly.app.mail.R.color.critical_text));
        }
        view.findViewById(com.fly.app.mail.R.id.left_icon).setVisibility(View.GONE);
        ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).leftMargin = getContext().getResources().getDimensionPixelSize(com.fly.app.mail.R.dimen.folder_item_icon_horizontal_margin);
        return view;
    }
}
