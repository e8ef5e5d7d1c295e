// Stand-in for the maker's ad SDK (com.my.target): a native ad's mediation config with its media cache policy.
package com.my.target.mediation;

public interface MediationNativeAdConfig extends MediationAdConfig {
    int getCachePolicy();
}
