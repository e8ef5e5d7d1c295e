/*
 * Accepts a distributor when its build info equals the current device's snapshot, compared from
 * the distributor's side.
 */
package ru.pelraro.logic.content;

import org.apache.commons.collections4.Predicate;

public class DistributorPredicate implements Predicate<Distributor> {
    @Override
    public boolean evaluate(Distributor distributor) {
        return distributor.getBuildInfo().equals(Distributor.BuildInfo.getCurrent());
    }
}
