/*
 * Package-private update-logic type, implemented by OmicronLogicFactory's AbstractLogic.
 */
package ru.pelraro.omicron;

interface OmicronLogic {
}
