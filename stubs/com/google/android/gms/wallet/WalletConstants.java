// Stand-in for Google Pay's com.google.android.gms.wallet.WalletConstants (play-services-wallet).
package com.google.android.gms.wallet;

public final class WalletConstants {

    public static final int ENVIRONMENT_PRODUCTION = 1;

    private WalletConstants() {
    }
}
