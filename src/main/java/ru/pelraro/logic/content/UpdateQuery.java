/*
 * Serializable value naming the container to update by an id of any type; the id is fixed at
 * construction and shown by toString.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

public class UpdateQuery<ID> implements Serializable {

    private final ID mContainerId;

    public UpdateQuery(ID containerId) {
        mContainerId = containerId;
    }

    public ID getContainerId() {
        return mContainerId;
    }

    @Override
    public String toString() {
        return "UpdateQuery{" +
                "mContainerId=" + mContainerId +
                '}';
    }
}
