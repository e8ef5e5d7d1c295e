/*
 * An address-book screen whose content is SelectPhoneFragment. Picking a contact returns one of
 * its phones to the caller under "extra_phone" with RESULT_OK, then closes the screen.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

import ru.pelraro.ui.addressbook.AddressBookActivity;
import ru.pelraro.ui.addressbook.AddressBookFragment;
import ru.pelraro.ui.addressbook.model.ContactViewState;
import ru.pelraro.ui.fragments.mailbox.SelectPhoneFragment;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

/**
 * Activity for selection phone number
 */
@LogConfig(logTag = "SelectPhoneActivity", logLevel = Level.D)
public class SelectPhoneActivity extends AddressBookActivity {

    @Override
    protected AddressBookFragment createContentFragment() {
        return SelectPhoneFragment.newInstance3();
    }

    @Override
    public void onContactSelected(ContactViewState contactViewState, Activity activity) {
        Intent resultData = new Intent();
        // Takes the element the phones collection's iterator yields first, so the contact needs at
        // least one phone; otherwise next() throws NoSuchElementException.
        resultData.putExtra("extra_phone",
                (Serializable) contactViewState.getContact().getPhones().iterator().next());
        setResult(Activity.RESULT_OK, resultData);
        finish();
    }
}
