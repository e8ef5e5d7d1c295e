/*
 * Lets an object expose the AccountManagerWrapper it holds.
 */
package ru.pelraro.auth;

public interface AccountManagerWrapped {
    AccountManagerWrapper getAccountManagerWrapper();
}
