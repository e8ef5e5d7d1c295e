/*
 * Logical OR of two filters; the second is asked only when the first rejects.
 */
package ru.pelraro.logic.experiment;

class UnionFilter implements Filter {
    public UnionFilter(Filter first, Filter second) {
        this.first = first;
        this.second = second;
    }

    private final Filter first;
    private final Filter second;

    @Override
    public boolean accept() {
        return first.accept() || second.accept();
    }
}
