/*
 * Serializable callback that is told whether an access attempt succeeded, was denied or was
 * cancelled.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

public interface AccessCallBack extends Serializable {

    void onAccessDenied();

    void onAccessed();

    boolean onCancelled();
}
