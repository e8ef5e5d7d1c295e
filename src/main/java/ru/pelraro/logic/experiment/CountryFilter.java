/*
 * Accepts exactly when its enabled flag is set; the flag starts false.
 */
package ru.pelraro.logic.experiment;

class CountryFilter implements Filter {

    private boolean enabled;

    @Override
    public boolean accept() {
        return enabled;
    }
}
