/*
 * Immutable value for a money transfer attached to a mail, exposed to adapters and the money view
 * model. It holds id, transaction and card state, amount, currency, expiry and attach state.
 * Builder starts from an existing instance, so a copy with some fields changed can be made.
 * Equality covers only amount, transaction state, card type and currency.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.ui.fragments.adapter.AttachableEntity;

public class MailAttacheMoney implements AttachableEntity, AttachMoneyViewModel {

    private final String id;
    private final TransactionState transactionState;
    private final CardType cardType;
    private final long amount;
    private final Currency currency;
    private final long expiresAt;
    private final AttachMoney.State state;

    /**
     * Id, expiry and attach state are ignored, so two transfers differing only in those compare
     * equal. Currency must be non-null for this call.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MailAttacheMoney that = (MailAttacheMoney) o;

        if (amount != that.amount) {
            return false;
        }
        if (transactionState != that.transactionState) {
            return false;
        }
        if (cardType != that.cardType) {
            return false;
        }
        return currency.equals(that.currency);

    }

    /**
     * Uses the same four fields as equals, with the long amount folded by xoring its high and low
     * halves, so 5 gives 5. Transaction state, card type and currency must be non-null.
     */
    @Override
    public int hashCode() {
        int result = transactionState.hashCode();
        result = 31 * result + cardType.hashCode();
        result = 31 * result + (int) (amount ^ (amount >>> 32));
        result = 31 * result + currency.hashCode();
        return result;
    }

    public MailAttacheMoney(String id,
                            TransactionState transactionState,
                            CardType cardType,
                            long amount,
                            Currency currency,
                            long expiresAt,
                            AttachMoney.State state) {
        this.id = id;
        this.transactionState = transactionState;
        this.cardType = cardType;
        this.amount = amount;
        this.currency = currency;
        this.expiresAt = expiresAt;
        this.state = state;
    }

    private MailAttacheMoney(Builder builder) {
        transactionState = builder.transactionState;
        cardType = builder.cardType;
        amount = builder.amount;
        currency = builder.currency;
        expiresAt = builder.expiresAt;
        state = builder.state;
        id = builder.id;
    }

    @Override
    public TransactionState getTransactionState() {
        return transactionState;
    }

    @Override
    public Currency getCurrency() {
        return currency;
    }

    /**
     * Ready when the expiry, in epoch milliseconds, has passed, when the transaction is no longer
     * PENDING, or when the state is CANCELED or TO_CANCEL. For example, PENDING with state NEW and
     * a future expiry gives false, and the same values after expiry give true.
     */
    @Override
    public boolean isReady() {
        return System.currentTimeMillis() > expiresAt || transactionState != TransactionState.PENDING ||
                state == AttachMoney.State.CANCELED || state == AttachMoney.State.TO_CANCEL;
    }

    @Override
    public CardType getCardType() {
        return cardType;
    }

    @Override
    public long getAmount() {
        return amount;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * True only for state NEW; isReady does not look at this.
     */
    public boolean isNew() {
        return state == AttachMoney.State.NEW;
    }

    /**
     * The only constructor copies every field from an existing instance. Call the setters for the
     * changes, then build to get a new instance; the source stays unchanged.
     */
    public static final class Builder {
        private TransactionState transactionState;
        private CardType cardType;
        private long amount;
        private Currency currency;
        private long expiresAt;
        private AttachMoney.State state;
        private String id;

        public Builder(MailAttacheMoney money) {
            setAmount(money.amount);
            setCardType(money.cardType);
            setCurrency(money.currency);
            setExpiresAt(money.expiresAt);
            setId(money.id);
            setState(money.state);
            setTransactionState(money.transactionState);
        }

        public Builder setTransactionState(TransactionState val) {
            transactionState = val;
            return this;
        }

        public Builder setCardType(CardType val) {
            cardType = val;
            return this;
        }

        public Builder setAmount(long val) {
            amount = val;
            return this;
        }

        public Builder setCurrency(Currency val) {
            currency = val;
            return this;
        }

        public Builder setExpiresAt(long val) {
            expiresAt = val;
            return this;
        }

        public Builder setState(AttachMoney.State val) {
            state = val;
            return this;
        }

        public Builder setId(String val) {
            id = val;
            return this;
        }

        public MailAttacheMoney build() {
            return new MailAttacheMoney(this);
        }
    }
}
