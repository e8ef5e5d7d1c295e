package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.domain.Contact;

/**
 * Contacts to invite after registration: one checkable row per contact; the selection lives on
 * the contacts themselves (Contact.isSelected).
 */
public class RegShareChooserAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Contact> contacts = new ArrayList<>();

    public RegShareChooserAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setContacts(List<Contact> newContacts) {
        contacts.clear();
        if (newContacts != null) {
            contacts.addAll(newContacts);
        }
        notifyDataSetChanged();
    }

    public void clearContacts() {
        contacts.clear();
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (Contact contact : contacts) {
            contact.setSelected(true);
        }
        notifyDataSetChanged();
    }

    public List<Contact> getSelectedContacts() {
        List<Contact> selected = new ArrayList<>();
        for (Contact contact : contacts) {
            if (contact.isSelected()) {
                selected.add(contact);
            }
        }
        return Collections.unmodifiableList(selected);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Contact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = convertView instanceof CheckedTextView
                ? (CheckedTextView) convertView
                : (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        Contact contact = getItem(position);
        String name = contact.getDisplayName();
        view.setText(name != null && !name.isEmpty() ? name : contact.getEmail());
        view.setChecked(contact.isSelected());
        return view;
    }
}
