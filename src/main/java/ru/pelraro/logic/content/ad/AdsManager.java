package ru.pelraro.logic.content.ad;

import ru.pelraro.ads.model.source.AdRepository;
import ru.pelraro.ads.model.source.AdTrackingRepository;
import ru.pelraro.data.cmd.server.ad.AdTrackingSender;
import ru.pelraro.util.log.Logger;

/**
 * Entry point for the ad repositories and for tracking-request senders.
 */
public interface AdsManager {

	/**
	 * Each call builds a new sender that logs to the given logger.
	 */
	AdTrackingSender createTrackingSender(Logger log);

	AdTrackingRepository getTrackingRepository();

	AdRepository getAdRepository();

	/** Builds the ad repositories ahead of the first folder load. */
	void prepareCache();

}
