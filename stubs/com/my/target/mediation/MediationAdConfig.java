// Stand-in for the maker's ad SDK (com.my.target): what a mediation adapter is told about the ad to load; the SDK here never mediates.
package com.my.target.mediation;

import java.util.Map;

public interface MediationAdConfig {
    String getPlacementId();

    String getPayload();

    Map<String, String> getServerParams();
}
