/*
 * Holds one process-wide Boolean flag in a static field; it reads null until setIsActive is
 * called.
 */
package ru.pelraro.libverify;

public class AppStateModel {

    private static Boolean isActive;

    public static Boolean getIsActive() {
        return isActive;
    }

    public static void setIsActive(Boolean isActive) {
        AppStateModel.isActive = isActive;
    }
}
