/*
 * List adapter that shows plain text search suggestions, one row per item, and reuses rows through
 * a holder stored in the view tag. setSuggestions replaces the list wholesale. Until it is first
 * called the list is null, and the count is zero.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fly.app.mail.R;

import java.util.List;

import ru.pelraro.ui.fragments.mailbox.SearchSuggestion;

public class SimpleSearchSuggestionsAdapter extends BaseAdapter {
    private Context context;
    private List<SearchSuggestion> suggestions;

    public SimpleSearchSuggestionsAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setSuggestions is first
        // called.
        return (suggestions != null) ? suggestions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (suggestions != null) ? suggestions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holder pattern: a fresh row stores its TextView in the tag, and recycled rows read it
        // back instead of searching the view tree again.
        String text = suggestions.get(position).getText();
        SuggestionHolder holder;
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.search_suggest_message, null);
            holder = new SuggestionHolder();
            holder.text = (TextView) convertView.findViewById(R.id.suggestion);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionHolder) convertView.getTag();
        }
        // A null text leaves a recycled row showing its previous text.
        if (text != null) {
            holder.text.setText(text);
        }
        return convertView;
    }

    /**
     * The reference is kept as given; redrawing needs a separate notifyDataSetChanged call.
     */
    public void setSuggestions(List<SearchSuggestion> suggestions) {
        this.suggestions = suggestions;
    }

    private static class SuggestionHolder {
        TextView text;
    }
}
