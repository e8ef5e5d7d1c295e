/*
 * Binds the shared parts of a meta thread row: folder name, unread marker, new-mail counter, date
 * and colored sender-and-subject lines. The views are looked up once in the constructor. bind
 * fills them from a MetaThread and the current Configuration, then passes the component and that
 * configuration to the delegate for the variant-specific details. bindSubject fills one subject
 * line per call.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.fly.app.mail.R;

import java.util.Iterator;
import java.util.List;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.util.DateFormat;

public class CommonHolderComponent {
    @NonNull
    private TextView domainsView;
    @NonNull
    private TextView newMailsView;
    @NonNull
    private TextView dateView;
    @NonNull
    private TextView nameView;
    @NonNull
    private RelativeLayout subjectsContainer;
    @NonNull
    private View unreadIndicator;
    /**
     * Does the variant-specific part of binding. bind calls it after the common views are set and
     * passes this component, so the delegate can reach the getters.
     */
    @NonNull
    private DomainsViewConstructorDelegate delegate;

    @NonNull
    public TextView getDomainsView() {
        return domainsView;
    }

    @NonNull
    public TextView getNameView() {
        return nameView;
    }

    @NonNull
    public TextView getNewMailsView() {
        return newMailsView;
    }

    @NonNull
    public RelativeLayout getSubjectsContainer() {
        return subjectsContainer;
    }

    public CommonHolderComponent(@NonNull ViewGroup layout, DomainsViewConstructorDelegate delegate) {
        nameView = layout.findViewById(R.id.meta_thread_name);
        unreadIndicator = layout.findViewById(R.id.unread);
        newMailsView = layout.findViewById(R.id.meta_new_mails);
        domainsView = layout.findViewById(R.id.meta_domains);
        dateView = layout.findViewById(R.id.meta_date);
        subjectsContainer = layout.findViewById(R.id.meta_thread_subjects_container);
        this.delegate = delegate;
    }

    /**
     * Builds "name subject" with the name in the text color. The subject comes from the first
     * unread entry in lastSenders whose name equals the given one, otherwise from the first entry
     * with that name, otherwise there is none. Example: entries (Ann, read, "Hi") then (Ann,
     * unread, "Re") give "Ann Re", with the name bold if the setting is on. With no Ann entry the
     * result is just "Ann ".
     */
    private SpannableStringBuilder buildSubjectText(MetaThread metaThread, String name, Context context) {
        SpannableStringBuilder contentWrapper = new SpannableStringBuilder();
        contentWrapper.append(name).append(" ");
        // The span covers only the name. Text appended after its exclusive end, the space and the
        // subject, stays uncolored.
        contentWrapper.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text)), 0, name.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        List<MetaThread.LastSender> lastSenders = metaThread.getLastSenders();
        // Find the first unread mail from this person and show it
        for (MetaThread.LastSender lastSender : lastSenders) {
            if (lastSender.getName().equals(name) && lastSender.isUnread()) {
                // Bold is applied only in the unread branch, so a name whose entries are all read
                // keeps normal weight.
                if (ConfigurationRepository.from(context).getConfiguration().isBoldUnreadSenderEnabled()) {
                    contentWrapper.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                contentWrapper.append(lastSender.getSubject());
                return contentWrapper;
            }
        }
        // Find the first mail from this person and show it
        for (MetaThread.LastSender lastSender : lastSenders) {
            if (lastSender.getName().equals(name)) {
                contentWrapper.append(lastSender.getSubject());
                break;
            }
        }
        return contentWrapper;
    }

    /**
     * Holders call this before bind, and bind does not reset the name color, so the color stays.
     */
    public void applyColor(@ColorInt int color) {
        getNameView().setTextColor(color);
        Drawable drawable = getNewMailsView().getBackground();
        Colorizer.applyTint(drawable, color);
    }

    public void bind(@NonNull Context context, @NonNull MetaThread metaThread) {
        nameView.setText(metaThread.getFolderName());
        if (metaThread.isUnread()) {
            unreadIndicator.setVisibility(View.VISIBLE);
            nameView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            unreadIndicator.setVisibility(View.GONE);
            nameView.setTypeface(Typeface.DEFAULT);
        }

        Configuration configuration = ConfigurationRepository.from(context).getConfiguration();
        // The counter shows only when the setting is on and the count is above zero.
        if (configuration.isMetaThreadNewMailsCounterEnabled()
                && metaThread.getNewEmailsCount() > 0) {
            newMailsView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the counter's space, so the row layout does not shift. The unread
            // indicator uses GONE, so its space collapses.
            newMailsView.setVisibility(View.INVISIBLE);
        }

        delegateBind(context, metaThread, configuration);

        // The date is scaled by 1000 to milliseconds. The long literal makes the product a long,
        // so values above 2,147,483 cannot overflow int.
        dateView.setText(formatDate(context, metaThread.getDate() * 1000L));
    }

    private String formatDate(Context context, long date) {
        return DateFormat.getInstance().format(date, context);
    }

    private void delegateBind(Context context, @NonNull MetaThread metaThread, Configuration configuration) {
        delegate.bindDetails(this, context, metaThread, configuration);
    }

    /**
     * Each call takes at most one name from the iterator. Passing one iterator over several view
     * ids fills those views in order and hides the views left once the names run out.
     */
    public void bindSubject(
            Context context,
            @IdRes int subjectViewId,
            Iterator<String> subjects,
            MetaThread thread, int maxLines) {
        TextView subjectView = subjectsContainer.findViewById(subjectViewId);
        // An id not found in the container returns here without consuming a name.
        if (subjectView == null) {
            return;
        }
        if (subjects.hasNext()) {
            String name = subjects.next();
            subjectView.setVisibility(View.VISIBLE);
            subjectView.setText(buildSubjectText(thread, name, context));
            subjectView.setMaxLines(maxLines);
        } else {
            subjectView.setVisibility(View.GONE);
        }
    }
}
