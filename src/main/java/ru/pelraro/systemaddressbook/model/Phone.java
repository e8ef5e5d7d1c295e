/*
 * Immutable phone entry whose equality ignores formatting. The constructor keeps only plus signs
 * and digits in normalizedNumber, and equals and hashCode use the type together with that
 * normalized form. So "+1 (555) 010" and "+1555010" of the same type are equal, while getNumber
 * still returns the text as given.
 */
package ru.pelraro.systemaddressbook.model;

import androidx.annotation.NonNull;

public class Phone {
    private final int type;
    private final String number;
    private final String normalizedNumber;

    public Phone(final int type, @NonNull final String number) {
        this.type = type;
        this.number = number;
        // A null number throws NullPointerException here.
        this.normalizedNumber = number.replaceAll("[^+0-9]", "");
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Phone phone = (Phone) o;

        if (type != phone.type) {
            return false;
        }
        return normalizedNumber.equals(phone.normalizedNumber);
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + normalizedNumber.hashCode();
        return result;
    }

    @NonNull
    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }
}
