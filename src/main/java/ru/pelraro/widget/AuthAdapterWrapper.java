package ru.pelraro.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import ru.pelraro.auth.EmailServiceResources;

/**
 * Base of the sign-in screen's list wrappers: rows come from the wrapped adapter, and a chosen
 * service goes on to the wrapped adapter's chooser callback.
 */
public abstract class AuthAdapterWrapper extends BaseAdapter {

    public interface OnServiceSelectedListener {
        void onServiceSelected(EmailServiceResources.MailServiceResources service, int position);
    }

    private final ListAdapter wrappedAdapter;

    public AuthAdapterWrapper(ListAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    public ListAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    /**
     * Only the service list has a chooser to tell; a selection in any other adapter goes nowhere.
     */
    public OnServiceSelectedListener getOnServiceSelectedListener() {
        return (service, position) -> {
            if (wrappedAdapter instanceof EmailServicesAdapter) {
                ((EmailServicesAdapter) wrappedAdapter).getCallback().onServiceChosen(service, position);
            }
        };
    }

    @Override
    public int getCount() {
        return wrappedAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrappedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return wrappedAdapter.getView(position, convertView, parent);
    }
}
