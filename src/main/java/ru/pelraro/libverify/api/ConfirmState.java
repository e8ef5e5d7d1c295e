/*
 * Names the two confirmation states, DEFAULT and CALLUI, as a Gsonable enum.
 */
package ru.pelraro.libverify.api;

import ru.pelraro.verify.core.utils.Gsonable;

enum ConfirmState implements Gsonable {
    DEFAULT,
    CALLUI
}
