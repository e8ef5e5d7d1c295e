/*
 * Filter that accepts every time; the experiment builder uses it as the neutral default.
 */
package ru.pelraro.logic.experiment;

class AlwaysAcceptFilter implements Filter {
    @Override
    public boolean accept() {
        return true;
    }
}
