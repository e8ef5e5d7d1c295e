package ru.pelraro.logic.addressbook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ru.pelraro.logic.content.Permission;

/**
 * One row above the address suggestions that offers to search the phone's contacts too.
 */
public class ContactsPermissionsAdapter extends BaseAdapter {

    private final String title;
    private String query = "";

    public ContactsPermissionsAdapter(String title) {
        this.title = title;
    }

    public void setQuery(String query) {
        this.query = query;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public ContactPermissionRequest getItem(int position) {
        return new ContactPermissionRequest(Permission.READ_CONTACTS, query);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(title);
        return view;
    }
}
