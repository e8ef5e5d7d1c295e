/*
 * Accepts only when its flavour string equals fly; a null flavour is rejected without error.
 */
package ru.pelraro.logic.experiment;

class FlavourFilter implements Filter {

    public FlavourFilter(String flavour) {
        this.flavour = flavour;
    }

    private final String flavour;

    @Override
    public boolean accept() {
        return "fly".equals(flavour);
    }
}
