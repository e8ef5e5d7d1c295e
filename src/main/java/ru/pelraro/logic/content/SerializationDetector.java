/*
 * Reports whether it has been serialized: writeObject sets the flag before the default field
 * write, so both this object and its deserialized copy report true.
 */
package ru.pelraro.logic.content;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializationDetector implements Serializable {

    private boolean mWasSerialized;
    private static final long serialVersionUID = -3136782155779601583L;

    private void writeObject(ObjectOutputStream out) throws IOException {
        mWasSerialized = true;
        out.defaultWriteObject();
    }

    public boolean wasSerialized() {
        return mWasSerialized;
    }
}
