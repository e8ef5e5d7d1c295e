package ru.pelraro.widget;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ru.pelraro.auth.EmailServiceChooserCallback;
import ru.pelraro.auth.EmailServiceResources;

/**
 * The mail services to sign in with, one logo with its service's domain per row; each row carries its service as tag, which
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
        // the wrapper's "other service" row is a TextView too, with its own touch handling: not one of these
        TextView logo = convertView instanceof TextView && convertView.getTag() != EmailServiceResources.MailServiceResources.OTHER
                ? (TextView) convertView : new TextView(parent.getContext());
        EmailServiceResources.MailServiceResources service = getItem(position);
        // each logo at the services' logo size: a one-letter drawable (Google's d) is also other parts', at their size
        Resources res = parent.getResources();
        LayerDrawable sized = new LayerDrawable(new Drawable[] {parent.getContext().getDrawable(service.getLogoResourceId())});
        sized.setLayerSize(0, res.getDimensionPixelSize(com.fly.app.mail.R.dimen.service_logo_width),
                res.getDimensionPixelSize(com.fly.app.mail.R.dimen.service_logo_height));
        sized.setLayerGravity(0, Gravity.CENTER);
        logo.setBackground(sized);
        // the logo carries its service's word: the service's domain
        logo.setMinHeight(res.getDimensionPixelSize(com.fly.app.mail.R.dimen.service_logo_height));
        logo.setGravity(Gravity.CENTER);
        logo.setTextColor(Color.WHITE);
        logo.setText(service.getDefaultDomain().substring(1));
        logo.setContentDescription(service.getService());
        logo.setTag(service);
        return logo;
    }
}
