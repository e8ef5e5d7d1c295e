// Stand-in for Google Pay's com.google.android.gms.wallet.PaymentData (play-services-wallet): no result intent ever carries payment data.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {

    private PaymentData() {
    }

    public static PaymentData getFromIntent(Intent intent) {
        return null;
    }

    public String toJson() {
        return "{}";
    }
}
