package ru.pelraro.ui.addressbook.card;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.fly.app.mail.R;

import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.addressbook.model.ContactInfo;

/**
 * The contact card of the address in the "contactInfo" extra; "from" names the screen it was
 * opened from.
 */
public class ContactActivity extends BaseMailActivity {

    public static final String EXTRA_CONTACT_INFO = "contactInfo";
    public static final String EXTRA_FROM = "from";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.ui_screens_fragment_container);
        setContentView(container);
        ContactInfo info = (ContactInfo) getIntent().getSerializableExtra(EXTRA_CONTACT_INFO);
        if (info == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ui_screens_fragment_container,
                            ContactCardFragment.Companion.newInstance(info, getIntent().getStringExtra(EXTRA_FROM)))
                    .commit();
        }
    }
}
