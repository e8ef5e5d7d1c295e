package ru.pelraro.ui.fragments.mailbox.filter.binders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fly.app.mail.R;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.ui.fragments.mailbox.filter.configuration.FilterConfiguration;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfiguration;

/**
 * Draws a filter as its icon and name; the closed spinner shows the folder name.
 */
public class LeelooDefaultFilterBinder implements FilterConfiguration.Binder {

    private final ToolbarConfiguration toolbarConfiguration;

    public LeelooDefaultFilterBinder(ToolbarConfiguration toolbarConfiguration) {
        this.toolbarConfiguration = toolbarConfiguration;
    }

    private TextView obtainTextView(LayoutInflater inflater, @Nullable View convertView, @Nullable ViewGroup parent) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        return (TextView) inflater.inflate(R.layout.filter_spinner_item, parent, false);
    }

    @Override
    public View createView(FilterConfiguration filter, LayoutInflater inflater, boolean isSelected,
                           @Nullable View convertView, @Nullable ViewGroup parent) {
        TextView view = obtainTextView(inflater, convertView, parent);
        view.setText(filter.getNameRes());
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(filter.getIconResId(), 0, 0, 0);
        view.setSelected(isSelected);
        return view;
    }

    @Override
    public View createFolderView(FilterConfiguration filter, Context context, LayoutInflater inflater,
                                 @Nullable ViewGroup parent, @Nullable MailBoxFolder folder) {
        TextView view = obtainTextView(inflater, null, parent);
        String folderName = folder != null ? folder.getName() : null;
        if (TextUtils.isEmpty(folderName)) {
            view.setText(filter.getNameRes());
        } else {
            view.setText(folderName);
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, toolbarConfiguration.getArrowDownSearchIcon(), 0);
        return view;
    }
}
