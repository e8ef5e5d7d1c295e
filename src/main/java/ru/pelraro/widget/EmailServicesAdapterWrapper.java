package ru.pelraro.widget;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import ru.pelraro.Authenticator.R;
import ru.pelraro.auth.EmailServiceResources;

/**
 * Wraps a service list so that it shows at most a measured number of rows, with the last shown row
 * always turned into the "other service" entry.
 */
public class EmailServicesAdapterWrapper extends AuthAdapterWrapper {
    private int limit;
    private final int fallbackLimit;
    /**
     * Long.MAX_VALUE means no press is in progress; it is reset to this after every up or cancel.
     */
    private long lastPressTime = Long.MAX_VALUE;
    private EmailServicesView.OnLongClickEvents longClickListener;

    public EmailServicesAdapterWrapper(ListAdapter baseAdapter,
                                       int limit,
                                       int fallbackLimit,
                                       EmailServicesView.OnLongClickEvents longClickListener) {
        this(baseAdapter, limit, fallbackLimit);
        this.longClickListener = longClickListener;
    }

    public EmailServicesAdapterWrapper(ListAdapter baseAdapter, int limit, int fallbackLimit) {
        super(baseAdapter);
        this.limit = limit;
        this.fallbackLimit = fallbackLimit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public int getCount() {
        // A limit of 0 means no limit yet, for example before the first measure, so every wrapped
        // item is shown.
        if (getWrappedAdapter().getCount() < limit || limit == 0) {
            return getWrappedAdapter().getCount();
        }
        // When the measured limit is at least the fallback, the measured limit wins; otherwise the
        // count is capped at the fallback. With limit 3, fallback 6 and 10 items, the count is 6.
        if (limit >= fallbackLimit) {
            return limit;
        }
        return getWrappedAdapter().getCount() < fallbackLimit ? getWrappedAdapter().getCount() : fallbackLimit;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View result;
        // the last visible item is replaced by the "other service" entry
        if (position == (getCount() - 1)) {
            result = LayoutInflater.from(parent.getContext()).inflate(R.layout.f, parent, false);
            ((TextView) result).setText(R.string.q1);
            result.setTag(EmailServiceResources.MailServiceResources.OTHER);
            result.setTag(R.id.g, parent.getContext().getString(R.string.H2));
            result.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Returning true consumes the whole gesture, so the row gets no click or
                    // long-click of its own; tap and long press are told apart in handleTouch.
                    handleTouch(view, event, position);
                    return true;
                }
            });
        } else {
            result = getWrappedAdapter().getView(position, convertView, parent);
            result.setOnClickListener(new ServiceItemClickListener(position));
        }
        return result;
    }

    /**
     * A tap selects the service only when it was released before the system long-press timeout; a
     * longer hold only produces the press start and end callbacks.
     */
    private void handleTouch(View view, MotionEvent event, int position) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPressTime = System.currentTimeMillis();
                if (this.longClickListener != null) {
                    this.longClickListener.onPressStart();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - lastPressTime < ViewConfiguration.getLongPressTimeout()) {
                    EmailServiceResources.MailServiceResources resource
                            = (EmailServiceResources.MailServiceResources) view.getTag();
                    getOnServiceSelectedListener().onServiceSelected(resource, position);
                }
            // ACTION_UP falls through on purpose, so both up and cancel end the press and reset
            // the press time.
            case MotionEvent.ACTION_CANCEL:
                if (this.longClickListener != null) {
                    this.longClickListener.onPressEnd();
                }
                lastPressTime = Long.MAX_VALUE;
                break;
        }
    }

    /**
     * Holds the position given at bind time, so the reported position is the one the row was
     * created for.
     */
    private class ServiceItemClickListener implements View.OnClickListener {
        private final int position;

        public ServiceItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            EmailServiceResources.MailServiceResources resource = (EmailServiceResources.MailServiceResources) view.getTag();
            getOnServiceSelectedListener().onServiceSelected(resource, getPosition());
        }

        private int getPosition() {
            return this.position;
        }
    }
}
