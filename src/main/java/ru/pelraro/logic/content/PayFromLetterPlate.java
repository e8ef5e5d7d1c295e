/*
 * Maps the skin strings of letter payment plates to enum constants and back. `from` matches
 * case-insensitively and yields null for an unknown skin, while `getSkin` returns the stored
 * string.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum PayFromLetterPlate
{
    RECEIPT_VIEW("dataset"),
    ABANDONED_CART_VIEW("promo"),
    FINES_VIEW("gibdd"),
    MOBILES_PAYMENT_VIEW("mobiles_payment"),
    MONETA("moneta"),
    MOS_RU("mos_ru");

    private final String mSkin;

    PayFromLetterPlate(String skin)
    {
        mSkin = skin;
    }

    @Nullable
    public static PayFromLetterPlate from(@NonNull String skin)
    {
        // Linear scan in declaration order: "PROMO" returns ABANDONED_CART_VIEW, and "foo" falls
        // through to null.
        for (PayFromLetterPlate payFromLetterPlate : values())
        {
            if (payFromLetterPlate.mSkin.equalsIgnoreCase(skin))
            {
                return payFromLetterPlate;
            }
        }
        return null;
    }

    public String getSkin()
    {
        return mSkin;
    }
}
