package com.vk.registration.funnels;

import com.vk.stat.sak.scheme.SchemeStatSak;

/**
 * A screen of the registration funnel: {@link #getEventScreen()} names it in the funnel's reports.
 * Java, so that callers may read it as a call or as the property {@code eventScreen}.
 */
public interface RegistrationFunnelHost {

    SchemeStatSak.EventScreen getEventScreen();
}
