/*
 * Maps a boolean to the lowercase strings "yes" or "no".
 */
package ru.pelraro.ui;

public class ReceiveNewslettersEvaluator {

    public String toYesNo(boolean status) {
        return status ? "yes" : "no";
    }
}
