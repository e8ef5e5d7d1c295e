// Stand-in for Google Pay's com.google.android.gms.wallet.PaymentsClient (play-services-wallet): Google Pay is never ready and no payment data is loaded.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new UnsupportedOperationException("Google Pay is not available"));
    }
}
