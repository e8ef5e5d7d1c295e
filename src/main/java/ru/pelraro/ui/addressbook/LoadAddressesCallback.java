/*
 * Receives address-loading results from DataManager for the address book. Raw loaded lists go to
 * AddressesHelper.notifyAddressesLoaded together with this callback. The completion result goes,
 * with the stored activity and view state, to BrowseContactAddressBookListener.showContact.
 */
package ru.pelraro.ui.addressbook;

import android.app.Activity;

import java.util.List;

import ru.pelraro.logic.content.AddressesHelper;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.addressbook.model.ContactViewState;

public final class LoadAddressesCallback implements DataManager.LoadAddressesListener {
    public final Activity activity;
    public final ContactViewState viewState;

    public LoadAddressesCallback(Activity activity, ContactViewState viewState) {
        this.activity = activity;
        this.viewState = viewState;
    }

    @Override
    public void onAddressesLoaded(List result) {
        AddressesHelper.notifyAddressesLoaded(this, result);
    }

    @Override
    public final void onCompleted(List result) {
        BrowseContactAddressBookListener.showContact(activity, viewState, result);
    }
}
