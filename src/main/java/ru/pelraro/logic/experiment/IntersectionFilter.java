/*
 * Logical AND of two filters; the second is asked only when the first accepts, so e.g. false with
 * anything gives false.
 */
package ru.pelraro.logic.experiment;

class IntersectionFilter implements Filter {
    public IntersectionFilter(Filter first, Filter second) {
        this.first = first;
        this.second = second;
    }

    private final Filter first;
    private final Filter second;

    @Override
    public boolean accept() {
        return first.accept() && second.accept();
    }
}
