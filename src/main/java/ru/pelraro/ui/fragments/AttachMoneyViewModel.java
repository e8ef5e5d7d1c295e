/*
 * Read-only view of a money attachment: its readiness, currency, amount, card type, transaction
 * state and id. The nested enums carry display data: a symbol character for each currency and a
 * logo drawable for each card type.
 */
package ru.pelraro.ui.fragments;

import androidx.annotation.DrawableRes;

import com.fly.app.mail.R;

public interface AttachMoneyViewModel {

    boolean isReady();

    Currency getCurrency();

    long getAmount();

    CardType getCardType();

    TransactionState getTransactionState();

    String getId();

    enum Currency {
        RUB('\u20BD'),
        /**
         * OTHER always shows a dollar sign, whatever the actual currency is.
         */
        OTHER('$');

        private final char mRepr;

        Currency(char repr) {
            mRepr = repr;
        }

        public char getSymbol() {
            return mRepr;
        }
    }

    public enum CardType {
        VISA(R.drawable.ic_visa),
        MASTERCARD(R.drawable.ic_mastercard),
        MAESTRO(R.drawable.ic_maestro),
        MIR(R.drawable.ic_mir),
        /**
         * Unknown card types fall back to the Mastercard logo.
         */
        OTHER(R.drawable.ic_mastercard);

        @DrawableRes
        private final int mRes;

        CardType(@DrawableRes int res) {
            mRes = res;
        }

        public int getRes() {
            return mRes;
        }
    }

    enum TransactionState {
        /**
         * A transaction starts out PENDING and may end ACQUIRED, CANCELED or OUTDATED.
         */
        PENDING,
        ACQUIRED,
        CANCELED,
        OUTDATED;
    }
}
