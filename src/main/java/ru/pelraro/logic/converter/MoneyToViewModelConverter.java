/*
 * Turns money attachment entities into MailAttacheMoney values by parsing their string fields into
 * enums and an amount in minor units, and by converting the expiry to milliseconds. convertAll
 * hands one shared converter to each entity's acceptConverter. The converter keeps no fields, so
 * one instance serves the whole collection.
 */
package ru.pelraro.logic.converter;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Transformer;

import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.logic.content.MailAttacheMoney;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;

public class MoneyToViewModelConverter {

    /**
     * Returns a new collection with one converted item per entity, taken in the source's iteration
     * order.
     */
    public static Collection<MailAttacheMoney> convertAll(Collection<? extends AttachMoney> attachesMoney) {
        final MoneyToViewModelConverter converter = new MoneyToViewModelConverter();
        return CollectionUtils.collect(attachesMoney,
                new Transformer<AttachMoney, MailAttacheMoney>() {
                    @Override
                    public MailAttacheMoney transform(AttachMoney money) {
                        return money.acceptConverter(converter);
                    }
                });
    }

    /**
     * A string with exactly two decimals is read as major units plus cents and scaled to minor
     * units, so "12.50" becomes 1250; longValueExact throws ArithmeticException if that does not
     * fit a long. Any other scale is truncated toward zero without scaling, so "12.5" gives 12 and
     * "1250" stays 1250. A non-numeric string makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private long parseAmount(String amountOfMoney) {
        BigDecimal pointed = new BigDecimal(amountOfMoney);
        if (pointed.scale() == 2) {
            return pointed.movePointRight(2).longValueExact();
        }
        return pointed.longValue();
    }

    private AttachMoneyViewModel.Currency parseCurrency(String currency) {
        // The match ignores case, so "rub" and "Rub" both give RUB and any other code gives OTHER.
        // Upper-casing with Locale.ENGLISH keeps the result the same whatever the device locale
        // is.
        switch (currency.toUpperCase(Locale.ENGLISH)) {
            case "RUB":
                return AttachMoneyViewModel.Currency.RUB;
        }
        return AttachMoneyViewModel.Currency.OTHER;
    }

    private AttachMoneyViewModel.TransactionState parseTransactionState(String transactionState) {
        // The match is exact and case-sensitive, and an unknown state falls back to PENDING, the
        // same as "pending"; a null string makes the switch throw NullPointerException.
        switch (transactionState) {
            case "acquired":
                return AttachMoneyViewModel.TransactionState.ACQUIRED;
            case "pending":
                return AttachMoneyViewModel.TransactionState.PENDING;
            case "canceled":
                return AttachMoneyViewModel.TransactionState.CANCELED;
            case "outdated":
                return AttachMoneyViewModel.TransactionState.OUTDATED;
            default:
                return AttachMoneyViewModel.TransactionState.PENDING;
        }
    }

    private AttachMoneyViewModel.CardType parseCardType(String cartType) {
        // The match is exact and case-sensitive, so "Visa" or any unknown type maps to OTHER.
        switch (cartType) {
            case "mastercard":
                return AttachMoneyViewModel.CardType.MASTERCARD;
            case "visa":
                return AttachMoneyViewModel.CardType.VISA;
            case "maestro":
                return AttachMoneyViewModel.CardType.MAESTRO;
            case "mir":
                return AttachMoneyViewModel.CardType.MIR;
            default:
                return AttachMoneyViewModel.CardType.OTHER;
        }
    }

    /**
     * The transaction id and state are passed through unchanged, and the expiry is read in seconds
     * and stored in milliseconds.
     */
    public MailAttacheMoney convert(AttachMoney attachMoney) {
        return new MailAttacheMoney(attachMoney.getTransactionId(),
                parseTransactionState(attachMoney.getTransactionState()),
                parseCardType(attachMoney.getCardType()),
                parseAmount(attachMoney.getAmount()),
                parseCurrency(attachMoney.getCurrency()),
                toMillis(attachMoney.getExpires()),
                attachMoney.getState());
    }

    private long toMillis(long seconds) {
        // This is plain multiplication with no overflow check, so 90 seconds becomes 90000.
        return seconds * 1000;
    }
}
