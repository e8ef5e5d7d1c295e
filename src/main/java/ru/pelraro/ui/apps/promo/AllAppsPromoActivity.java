package ru.pelraro.ui.apps.promo;

import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.fragments.adapter.MyTargetSection;
import ru.pelraro.ui.fragments.adapter.MyTargetSectionsAdapter;

/**
 * Lists all apps of the app-wall slot in the "extra_slot" extra under the title in "extra_title".
 */
public class AllAppsPromoActivity extends BaseMailActivity implements AllAppsPromoPresenter.View {

    public static final String EXTRA_SLOT = "extra_slot";
    public static final String EXTRA_TITLE = "extra_title";

    private MyTargetSectionsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new MyTargetSectionsAdapter(this);
        list.setAdapter(adapter);
        setContentView(list);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        getPresenterFactory()
                .createAllAppsPromoPresenter(this, getIntent().getIntExtra(EXTRA_SLOT, 0))
                .onCreate();
    }

    @Override
    public void showSections(List<MyTargetSection> sections) {
        adapter.setSections(sections);
        adapter.notifyDataSetChanged();
    }
}
