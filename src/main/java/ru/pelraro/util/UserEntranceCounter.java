/*
 * Counts entrances per login, stored as a serialized SlidingValue in the account's user data under
 * user_entrance_counter. A read deserializes the value and returns its total, and an increment
 * reads, increments and writes the value back. Both methods synchronize on the instance, so only
 * calls through the same counter are serialized. create returns a new instance on each call, so
 * counters made separately do not exclude each other.
 */
package ru.pelraro.util;

import android.accounts.Account;
import android.content.Context;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.utils.datastructures.SlidingValue;

public class UserEntranceCounter {

    private final Context context;

    public UserEntranceCounter(Context context) {
        this.context = context;
    }

    public synchronized int getEntranceCount(String login) {
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context);
        Account account = new Account(login, "com.fly.app.mail");
        SlidingValue value = new SlidingValue(accountManager.getUserData(account, "user_entrance_counter"));
        return value.getTotal();
    }

    public synchronized void incrementEntranceCount(String login) {
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context);
        Account account = new Account(login, "com.fly.app.mail");
        String bitString = accountManager.getUserData(account, "user_entrance_counter");
        SlidingValue value = new SlidingValue(bitString);
        value.increment();
        accountManager.setUserData(account, "user_entrance_counter", value.serialize());
    }

    public static UserEntranceCounter create(Context context) {
        return new UserEntranceCounter(context);
    }
}
