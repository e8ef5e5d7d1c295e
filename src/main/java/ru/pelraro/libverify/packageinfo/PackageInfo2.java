/*
 * Wraps a single name string behind a getter and a fixed-format toString.
 */
package ru.pelraro.libverify.packageinfo;

import androidx.annotation.NonNull;

public final class PackageInfo2 {
    private String name;

    public PackageInfo2(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final String getDefaultName() {
        return "";
    }

    @NonNull
    @Override
    public final String toString() {
        // The "package: " label is followed directly by ", ", so a name of "x" gives "package: ,
        // name:x".
        return "package: " +  ", " + "name:" + name;
    }

}
