/*
 * Receives address-loading results for the contact info interactor. Raw loaded lists go to
 * AddressesHelper.notifyAddressesLoaded with this callback. The completion result goes to the
 * interactor's onMutedStateLoaded.
 */
package ru.pelraro.ui.addressbook.interactor;

import java.util.List;

import ru.pelraro.logic.content.AddressesHelper;
import ru.pelraro.logic.content.DataManager;

public final class ContactInfoLoadCallback implements DataManager.LoadAddressesListener {
    public final ContactInfoInteractorImpl interactor;

    public ContactInfoLoadCallback(ContactInfoInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onAddressesLoaded(List result) {
        AddressesHelper.notifyAddressesLoaded(this, result);
    }

    @Override
    public final void onCompleted(List result) {
        interactor.onMutedStateLoaded(result);
    }

}
