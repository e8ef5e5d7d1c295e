package ru.pelraro.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import ru.pelraro.auth.EmailServiceChooserCallback;
import ru.pelraro.auth.EmailServiceResources;

/**
 * The mail services to sign in with, one logo per row; each row carries its service as tag, which
 * the list's wrapper hands to the chooser on a click.
 */
public class EmailServicesAdapter extends BaseAdapter {

    private final List<EmailServiceResources.MailServiceResources> services;
    private final EmailServiceChooserCallback callback;

    public EmailServicesAdapter(List<EmailServiceResources.MailServiceResources> services,
                                EmailServiceChooserCallback callback) {
        this.services = services;
        this.callback = callback;
    }

    public EmailServiceChooserCallback getCallback() {
        return callback;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public EmailServiceResources.MailServiceResources getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView logo = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        EmailServiceResources.MailServiceResources service = getItem(position);
        logo.setImageResource(service.getLogoResourceId());
        logo.setContentDescription(service.getService());
        logo.setTag(service);
        return logo;
    }
}
