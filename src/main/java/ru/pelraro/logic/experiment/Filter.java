/*
 * Yes-or-no gate consulted by an experiment before running its experimental branch.
 */
package ru.pelraro.logic.experiment;

interface Filter {
    boolean accept();
}
