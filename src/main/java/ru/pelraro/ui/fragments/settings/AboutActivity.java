package ru.pelraro.ui.fragments.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.translations.TextSetterCompat;
import ru.pelraro.kaspersky.logo.KasperskyLogoView;
import ru.pelraro.kaspersky.logo.KasperskyLogoViewModel;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.ui.BackgroundFromNetworkSetter;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.CustomToolbar;
import ru.pelraro.ui.fragments.utils.FinishActivityListener;
import ru.pelraro.ui.fragments.utils.SectionedRecyclerViewAdapter;
import ru.pelraro.ui.fragments.utils.StaticViewAdapter;
import ru.pelraro.ui.fragments.view.VerticalParallaxHeaderView;
import ru.pelraro.ui.fragments.view.VerticalRecyclerView;
import ru.pelraro.ui.fragments.view.statusbar.BackgroundConsideredStatusBar;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurator;
import ru.pelraro.ui.utils.Insets;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.InsetUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.safeutils.PackageManagerUtil;

@LogConfig(logTag = "AboutActivity", logLevel = Level.D)
public class AboutActivity extends BaseMailActivity {

    /**
     * Kept so ScrollListener can reach the header's parallax view; createHeaderAdapter assigns it
     * while createAdapter() runs.
     */
    private HeaderAdapter headerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        setupToolbar();
        BackgroundFromNetworkSetter.initScreenBackgroundWindow(this);
        setupStatusBar();
        setupCorpInscription();
        setupCopyright();

        VerticalRecyclerView legalInformation = (VerticalRecyclerView) findViewById(R.id.legal_information);
        // createAdapter() must run before the ScrollListener is built, because the listener's
        // constructor immediately reads headerAdapter, which createAdapter assigns.
        legalInformation.setAdapter(createAdapter());
        legalInformation.setOnScrollListener(new ScrollListener(legalInformation));
        // This is sent on every onCreate, so a recreated activity reports the event again.
        MailAppDependencies.analytics(this).settingsAbout();
    }

    /**
     * Sections are stacked in order: header, then the acknowledgements row, then the optional
     * advertising row, so the advertising row is always last when present.
     */
    private SectionedRecyclerViewAdapter createAdapter() {
        SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter();
        adapter.addSection(createHeaderAdapter());
        adapter.addSection(new FooterAdapter());
        // All three conditions must hold: not an ad-free build, not an ad-free flavor, and ads
        // management set to CAN_DISABLE. The checks short-circuit, so the configuration is read
        // only when both build checks pass.
        if (!BuildVariantHelper.isAdFreeBuild() && !BuildVariantHelper.isAdFreeFlavor() &&
                isAdsDisableAllowed()) {
            adapter.addSection(new AdvertisingSettingsAdapter());
        }
        return adapter;
    }

    private void setupCopyright() {
        TextView copyrightView = (TextView) findViewById(R.id.copyright);
        if(copyrightView != null) {
            copyrightView.setText(getCopyrightText());
            InsetUtils.applyInsets(copyrightView, Insets.BOTTOM);
        }
    }

    private void setupCorpInscription() {
        ImageView corpInscription = (ImageView) findViewById(R.id.corp_inscription);
        if(corpInscription != null) {
            // Corporate builds show the inscription tinted with corp_inscription_logo; all other
            // builds use GONE, so it takes no space in the layout.
            if (BuildVariantHelper.isCorpBuild()) {
                corpInscription.setVisibility(View.VISIBLE);
                ImageViewCompat.setImageTintList(corpInscription,
                        ColorStateList.valueOf(ContextCompat.getColor(this, R.color.corp_inscription_logo)));
            } else {
                corpInscription.setVisibility(View.GONE);
            }
        }
    }

    private void setupStatusBar() {
        StatusBarConfigurator.applyConfiguration(this, new BackgroundConsideredStatusBar(ContextCompat.getColor(this, R.color.bg_placeholder)));
    }

    private void setupToolbar() {
        CustomToolbar toolbar = (CustomToolbar) findViewById(com.vk.search.R.id.toolbar);
        toolbar.setNavigationOnClickListener(new FinishActivityListener(this));
        toolbar.setTitle(R.string.mapp_set_other_about);
        InsetUtils.applyInsets(toolbar, Insets.TOP);
        // Only the styling call differs between corporate and other builds; the back action, title
        // and top inset are set the same way for both.
        if (BuildVariantHelper.isCorpBuild()) {
            new ToolbarConfigurator().configureMailScreenToolbar(this, toolbar);
        } else {
            new ToolbarConfigurator().configureScreenWithHeaderToolbar(this, toolbar);
        }
    }

    /**
     * Parses the build_date resource as day.month.year and renders it again in the device's date
     * format, showing the day and year. If the resource does not match that pattern, the
     * ParseException branch returns the raw resource text, so the version line still shows
     * something.
     */
    private String formatBuildDate() {
        try {
            Date buildDate = new SimpleDateFormat("dd.MM.yyyy").parse(getString(R.string.build_date));
            return DateUtils.formatDateTime(this, buildDate.getTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        } catch (ParseException e) {
            return getString(R.string.build_date);
        }
    }

    public String getVersionText() {
        // Fills the mapp_vers template with the version name and the formatted build date, in that
        // order.
        return getString(R.string.mapp_vers, getVersionName(), formatBuildDate());
    }

    public String getVersionName() {
        // Flags of 0 request only basic package info; when the call chain yields null, an empty
        // string is returned in place of a version name.
        PackageInfo packageInfo = PackageManagerUtil.createInitiator(this)
                .getPackageInfo(getPackageName(), 0)
                .withDefault(null)
                .getResult();
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    private HeaderAdapter createHeaderAdapter() {
        HeaderAdapter adapter = new HeaderAdapter();
        headerAdapter = adapter;
        return adapter;
    }

    /**
     * Looks the repository up through Locator on the application context; any ads management value
     * other than CAN_DISABLE hides the advertising row.
     */
    private boolean isAdsDisableAllowed() {
        ConfigurationRepository configurationRepository =
                Locator.from(getApplicationContext()).locate(ConfigurationRepository.class);
        final Configuration configuration = configurationRepository.getConfiguration();
        return configuration.getAdsManagement() == Configuration.AdsManagement.CAN_DISABLE;

    }

    /**
     * Keeps the header's parallax offset in step with the list: once at construction, once after
     * the first layout, and on every scroll event.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        public ScrollListener(final VerticalRecyclerView recyclerView) {
            updateHeaderOffset(recyclerView.getScrollOffset());

            // The offset read in the constructor may come before layout. This one-shot listener
            // removes itself first, then reads the offset again after the first layout pass so the
            // header starts in the right place.
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    updateHeaderOffset(recyclerView.getScrollOffset());
                }
            });
        }

        private void updateHeaderOffset(int offset) {
            // The parallax view is null before the header is first created and after it is
            // recycled, so the offset is dropped in those cases.
            if (AboutActivity.this.headerAdapter.getParallaxHeaderView() != null) {
                AboutActivity.this.headerAdapter.getParallaxHeaderView().setScrollOffset(offset);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast holds because this listener is attached only to the VerticalRecyclerView
            // set up in onCreate.
            updateHeaderOffset(((VerticalRecyclerView) recyclerView).getScrollOffset());
        }
    }

    /**
     * Section holding the about header. Its height is read once from about_header_height, and its
     * parallax view reference lives only between createView and onViewRecycled.
     */
    private class HeaderAdapter extends StaticViewAdapter {
        private final int headerHeight = getResources().getDimensionPixelSize(R.dimen.about_header_height);
        private VerticalParallaxHeaderView parallaxHeaderView;

        @Override
        protected View createView(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.about_header, parent, false);
            parallaxHeaderView = (VerticalParallaxHeaderView) view.findViewById(R.id.parallax_area);
            ((TextView) view.findViewById(R.id.version)).setText(getVersionText());
            // Non-corporate builds apply the screen background to the picture view with
            // bg_placeholder as its color; corporate builds leave that view as laid out.
            if (!BuildVariantHelper.isCorpBuild()) {
                ImageView pictureView = (ImageView) view.findViewById(R.id.picture_background);
                BackgroundFromNetworkSetter.create(AboutActivity.this, pictureView, R.color.bg_placeholder).apply();
            }
            LinearLayout kasperskyContainer = (LinearLayout) view.findViewById(R.id.kaspersky_container);
            // Only layouts that contain the logo container get the ad-info block; inside it the
            // title and logo views must exist, since they are used without null checks.
            if (kasperskyContainer != null) {
                LinearLayout titleContainer = (LinearLayout) kasperskyContainer.findViewById(R.id.kaspersky_ad_info_container);
                ImageView logoView = (ImageView) kasperskyContainer.findViewById(R.id.kaspersky_logo);
                TextView infoBtn = (TextView) kasperskyContainer.findViewById(R.id.ad_info_btn);
                TextView adTitle = (TextView) kasperskyContainer.findViewById(R.id.ad_title);
                // Locale.ROOT keeps the lower-casing independent of the device language's case
                // rules.
                adTitle.setText(getString(R.string.advertising_title).toLowerCase(Locale.ROOT));

                // The info popup view is inflated without a parent and measured before it is
                // handed to the logo view with the other views found above.
                View selectExitDialog = View.inflate(logoView.getContext(), R.layout.info_ad_popup, null);
                selectExitDialog.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                KasperskyLogoView kasperskyLogoView = new KasperskyLogoView(kasperskyContainer, titleContainer, logoView,
                        infoBtn, "about", selectExitDialog, false);

                // The view model is obtained for the host activity with the logo view passed in,
                // then set back on that view so both sides are linked.
                KasperskyLogoViewModel kasperskyLogoViewModel = ViewModelObtainerKt.activityViewModel(
                        asFragmentActivity(), KasperskyLogoViewModel.class, kasperskyLogoView
                );

                kasperskyLogoView.setViewModel(kasperskyLogoViewModel);
            }
            return view;
        }

        @Override
        public int getItemHeight(int position) {
            return headerHeight;
        }

        public VerticalParallaxHeaderView getParallaxHeaderView() {
            return parallaxHeaderView;
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            // Dropping the reference when the header is recycled lets updateHeaderOffset skip
            // updates instead of touching a detached view.
            parallaxHeaderView = null;
        }
    }

    /**
     * A single list row labeled with the acknowledgements string that opens
     * AcknowledgementsActivity on tap; its height comes from list_item_height.
     */
    private class FooterAdapter extends StaticViewAdapter {
        private final int listItemHeight = getResources().getDimensionPixelSize(R.dimen.list_item_height);

        @Override
        protected View createView(ViewGroup parent) {
            ViewGroup element = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.text_item, parent, false);
            TextSetterCompat.setText((TextView) element.findViewById(R.id.settings_name), R.string.acknowlegements);
            element.setOnClickListener(this::onAcknowledgementsClick);
            return element;
        }

        private void onAcknowledgementsClick(View v) {
            Intent intent = new Intent(AboutActivity.this, AcknowledgementsActivity.class)
                    .setPackage(getPackageName());
            startActivity(intent);
        }

        @Override
        public int getItemHeight(int position) {
            return listItemHeight;
        }
    }

    /**
     * Same row layout and height as the acknowledgements row, but labeled with advertising_title
     * and opening AdvertisingSettingsActivity; it is added only when createAdapter's ads check
     * passes.
     */
    private class AdvertisingSettingsAdapter extends StaticViewAdapter {
        private final int listItemHeight = getResources().getDimensionPixelSize(R.dimen.list_item_height);

        @Override
        protected View createView(ViewGroup parent) {
            ViewGroup element = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.text_item, parent, false);
            TextSetterCompat.setText((TextView) element.findViewById(R.id.settings_name), R.string.advertising_title);
            element.setOnClickListener(this::onAdvertisingSettingsClick);
            return element;
        }


        private void onAdvertisingSettingsClick(View v) {
            Intent intent = new Intent(AboutActivity.this, AdvertisingSettingsActivity.class)
                    .setPackage(getPackageName());
            startActivity(intent);
        }

        @Override
        public int getItemHeight(int position) {
            return listItemHeight;
        }
    }

    @SuppressLint("StringFormatMatches")
    public String getCopyrightText() {
        Configuration configuration = ConfigurationRepository.from(this).getConfiguration();
        return getString(R.string.copyright, configuration.getCopyrightYear(), getString(R.string.copyright_app_name));
    }

}
