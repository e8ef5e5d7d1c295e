/*
 * Supplies city rows to an autocomplete view in one of two modes, chosen at construction. One mode
 * filters a fixed list locally by title; the other waits for typing to pause and then asks a
 * CityLoader for matches. Loaded cities go into one of two backing lists, the full list for an
 * empty query and the filtered list otherwise, and items points at whichever one is shown. A
 * request counter, raised by every search and every country change, lets late results from older
 * loads be dropped. When a query is stored, each row colors the first match in its title.
 */
package com.vk.search.cities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.vk.search.R;
import com.vk.superapp.api.dto.identity.WebCity;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

public class VkCitiesAutocompleteAdapter extends BaseAdapter implements Filterable {
    /**
     * Holds the results of loads with no query; they are reused when the text is cleared, so the
     * full list is not fetched again.
     */
    private ArrayList<WebCity> allCities = new ArrayList<>();
    private int countryId = 0;
    private Filter filter;
    /**
     * Holds the results for the current non-null query and is emptied at the start of each such
     * search.
     */
    private ArrayList<WebCity> filteredCities = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * The list that getView, getCount and getItem read; it points at allCities, at filteredCities,
     * or at a list built by CityNameFilter.
     */
    private List<WebCity> items = allCities;
    private CityLoader loadCityMethod;
    private String query = null;
    /**
     * Raised by each search and by each country change; a load whose captured value no longer
     * matches is discarded.
     */
    private int requestId = 0;
    /**
     * The debounced search that is still waiting, if any; it is cleared when it runs or when newer
     * text replaces it.
     */
    private Runnable runnable;
    private boolean showNone;
    private List<WebCity> staticCities = new ArrayList();
    /**
     * Placeholder entry with id 0 and a not-specified title, prepended to results while showNone
     * is set.
     */
    private WebCity zeroCity = new WebCity();

    public interface CityLoader {
        Single<List<WebCity>> loadCities(int countryId, String query);
    }

    private final class CityNameFilter extends Filter {
        private CityNameFilter() {
        }

        /**
         * Does a case-insensitive substring match over staticCities. Empty or null text becomes
         * "", which every title contains, so all static cities pass. With showNone set, the
         * placeholder comes first whatever the text is.
         */
        protected final FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            String constraint2 = TextUtils.isEmpty(constraint) ? "" : constraint.toString().toLowerCase();
            ArrayList values = new ArrayList();
            if (VkCitiesAutocompleteAdapter.this.showNone) {
                values.add(VkCitiesAutocompleteAdapter.this.zeroCity);
            }
            for (WebCity city : VkCitiesAutocompleteAdapter.this.staticCities) {
                if (city.title.toLowerCase().contains(constraint2)) {
                    values.add(city);
                }
            }
            results.count = values.size();
            results.values = values;
            return results;
        }

        protected final void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the shown list for the new match list and redraws it.
            VkCitiesAutocompleteAdapter.this.items = (List) results.values;
            VkCitiesAutocompleteAdapter.this.notifyDataSetChanged();
        }
    }

    private final class QueryFilter extends Filter {
        private QueryFilter() {
        }

        protected final FilterResults performFiltering(CharSequence constraint) {
            // Only records the text; the actual search is scheduled from publishResults.
            VkCitiesAutocompleteAdapter.this.query = "" + constraint;
            return new FilterResults();
        }

        protected final void publishResults(CharSequence constraint, FilterResults results) {
            // Cancels a search that is still waiting, so that only the latest text triggers a
            // load.
            if (VkCitiesAutocompleteAdapter.this.runnable != null) {
                VkCitiesAutocompleteAdapter.this.handler.removeCallbacks(VkCitiesAutocompleteAdapter.this.runnable);
                VkCitiesAutocompleteAdapter.this.runnable = null;
            }
            // Empty text maps to null, which triggerSearch treats as a request for the full list.
            final String query = constraint != null && constraint.length() > 0 ? constraint.toString() : null;
            Handler handler = VkCitiesAutocompleteAdapter.this.handler;
            // Debounces the search so it starts only after typing pauses
            Runnable searchRunnable = new Runnable() {
                public final void run() {
                    VkCitiesAutocompleteAdapter.this.runnable = null;
                    VkCitiesAutocompleteAdapter.this.triggerSearch(query);
                }
            };
            VkCitiesAutocompleteAdapter.this.runnable = searchRunnable;
            // Example: typing three letters within 500 ms cancels the first two runnables, so a
            // single load starts 500 ms after the last key.
            handler.postDelayed(searchRunnable, 500);
        }
    }

    /**
     * With useStatic set, staticCities is filtered locally; otherwise each query goes through the
     * loader.
     */
    public VkCitiesAutocompleteAdapter(Context context, boolean useStatic, CityLoader loader) {
        this.zeroCity.id = 0;
        this.zeroCity.title = context.getResources().getString(R.string.vk_not_specified);
        this.filter = useStatic ? new CityNameFilter() : new QueryFilter();
        this.loadCityMethod = loader;
    }

    public void setShowNone(boolean showNone2) {
        this.showNone = showNone2;
    }

    public void setStaticCities(List<WebCity> staticCities2) {
        this.staticCities = staticCities2;
    }

    /**
     * Raising requestId makes any load still running for the old country be ignored. Both caches
     * are emptied, and filtering with null restarts the list; in query mode this schedules a full
     * load for the new country after the debounce delay.
     */
    public void setCountry(int id) {
        this.countryId = id;
        this.requestId++;
        this.allCities.clear();
        this.filteredCities.clear();
        notifyDataSetChanged();
        this.filter.filter(null);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CharSequence title;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.vk_city_list_item, null);
        }
        WebCity city = this.items.get(position);
        if (this.query != null) {
            // The stored query is lowercased by triggerSearch, so comparing it with the lowercased
            // title makes the match case-insensitive. For example, query "min" in "Minsk" gives
            // idx 0, and the span colors characters 0 to 3.
            int idx = city.title.toLowerCase().indexOf(this.query);
            if (idx != -1) {
                title = Spannable.Factory.getInstance().newSpannable(city.title);
                ((Spannable) title).setSpan(new ForegroundColorSpan(parent.getResources().getColorStateList(R.color.vk_btn_link).getDefaultColor()), idx, this.query.length() + idx, 0);
            } else {
                title = city.title;
            }
        } else {
            title = city.title;
        }
        ((TextView) convertView.findViewById(R.id.city_title)).setText(title);
        ((TextView) convertView.findViewById(R.id.city_title)).setTypeface(city.important ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // The subtitle is shown only when both area and region are non-empty.
        if (city.region != null && city.area != null && city.region.length() > 0 && city.area.length() > 0) {
            convertView.findViewById(R.id.city_subtitle).setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.city_subtitle)).setText(city.area + ", " + city.region);
        } else {
            convertView.findViewById(R.id.city_subtitle).setVisibility(View.GONE);
        }
        return convertView;
    }

    public int getCount() {
        return this.items.size();
    }

    public Filter getFilter() {
        return this.filter;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // Uses the city's id, so the placeholder row reports 0.
        return (long) this.items.get(position).id;
    }

    private void triggerSearch(final String query2) {
        // A fresh request number is taken before anything else, so that every earlier load becomes
        // stale. A null query with cached full results is served from allCities without any load.
        final int request = ++this.requestId;
        this.query = query2 != null ? query2.toLowerCase() : null;
        if (query2 == null && this.allCities.size() > 0) {
            this.items = this.allCities;
            notifyDataSetChanged();
            return;
        }
        if (query2 != null) {
            // The filtered list is emptied and shown at once, so old matches disappear while the
            // new load runs.
            this.items = this.filteredCities;
            this.filteredCities.clear();
            notifyDataSetChanged();
        }
        // Loader errors are ignored, and the current list stays on screen.
        this.loadCityMethod.loadCities(this.countryId, query2).subscribe(result -> onCitiesLoaded(request, query2, result), error -> { });
    }

    private void onCitiesLoaded(int request, String query2, List result) throws Throwable {
        // Results are posted to the handler's thread before any list is touched. A load that a
        // newer search or country has replaced is dropped.
        this.handler.post(() -> {
            if (request == this.requestId) {
                addResults(result, query2);
            }
        });
    }

    private void addResults(List result, String query2) {
        // The placeholder is inserted at index 0 of the loaded list itself, so that list must
        // accept additions.
        if (this.showNone) {
            result.add(0, this.zeroCity);
        }
        if (query2 == null) {
            // Results are appended; allCities is loaded only while it is empty, and filteredCities
            // is emptied before each query load, so stale and new results do not mix.
            this.allCities.addAll(result);
            this.items = this.allCities;
        } else {
            this.filteredCities.addAll(result);
            this.items = this.filteredCities;
        }
        notifyDataSetChanged();
    }
}
