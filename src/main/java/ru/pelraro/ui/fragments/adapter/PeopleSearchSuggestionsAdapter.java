/*
 * Lists people search suggestions, each row showing an avatar, a name and an email address. The
 * list can be replaced through setSuggestions, and a null list shows as empty. The avatar is
 * loaded by an avatar loader, which is keyed by the suggestion's email.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.ui.fragments.mailbox.PeopleSearchSuggestion;
import ru.pelraro.utils.Locator;

public class PeopleSearchSuggestionsAdapter extends BaseAdapter {

    private final Context context;
    private List<PeopleSearchSuggestion> suggestions;

    public PeopleSearchSuggestionsAdapter(Context context, List<PeopleSearchSuggestion> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view shows nothing instead of failing.
        return suggestions != null ? suggestions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return suggestions != null ? suggestions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the suggestion's hash code, so equal suggestions share an id.
        return suggestions.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PeopleSearchSuggestion suggestion = suggestions.get(position);

        // A new row is inflated on every call, so settings changed below, such as the hidden name,
        // never carry over to another row.
        convertView = LayoutInflater.from(context)
                .inflate(R.layout.suggest_person, null);

        final TextView name = (TextView) convertView
                .findViewById(R.id.contact_name);
        final TextView emailSuggestView = (TextView) convertView
                .findViewById(R.id.contact_email);


        ImageView avatar = (ImageView) convertView.findViewById(R.id.contact_avatar);
        Locator.from(context).locate(ImageLoaderRepository.class).createAvatarLoader(suggestion.getEmail())
                .loadAvatarIntoView(avatar, suggestion.getName(), context, null);

        name.setText(suggestion.getName());
        emailSuggestView.setText(suggestion.getEmail());
        // With no name, the name view is hidden and the email view is given weight 1 and full
        // width, so it fills the row.
        if (TextUtils.isEmpty(suggestion.getName())) {
            name.setVisibility(View.GONE);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            emailSuggestView.setLayoutParams(params);
        }

        return convertView;
    }

    public List<PeopleSearchSuggestion> getSuggestions() {
        return suggestions;
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged afterwards.
     */
    public void setSuggestions(List<PeopleSearchSuggestion> suggestions) {
        this.suggestions = suggestions;
    }
}
