package ru.pelraro.interactor;

import java.util.List;

import ru.pelraro.march.channel.DataChannel;
import ru.pelraro.ui.fragments.adapter.ProfileWrapper;

/**
 * The accounts on the device with their unread counts, for the account chooser and popup.
 */
public interface LoadAccountsInteractor {

    abstract class LoadingEvent {
        private LoadingEvent() {
        }

        public static final class Started extends LoadingEvent {
        }

        public static final class Completed extends LoadingEvent {
        }

        /** Loading could not finish (e.g. the data manager is not ready); screens close then. */
        public static final class Cancelled extends LoadingEvent {
        }
    }

    final class AccountsState {
        private final List<ProfileWrapper> accounts;
        private final String activeLogin;

        public AccountsState(List<ProfileWrapper> accounts, String activeLogin) {
            this.accounts = accounts;
            this.activeLogin = activeLogin;
        }

        public List<ProfileWrapper> getAccounts() {
            return accounts;
        }

        public String getActiveLogin() {
            return activeLogin;
        }

        public String getActiveAccount() {
            return activeLogin;
        }
    }

    DataChannel<LoadingEvent> getEvents();

    DataChannel<LoadingEvent> getLoadingEvents();

    DataChannel<AccountsState> getAccountsState();

    void loadAccounts();

    void updateAccounts();
}
