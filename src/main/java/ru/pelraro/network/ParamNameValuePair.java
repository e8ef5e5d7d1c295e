/*
 * NameValuePair that carries an index, so pairs that repeat a name, such as array elements, stay
 * distinct and sort in index order. Equality checks only the name and the index, ignores the
 * value, and requires the other pair to also be a ParamNameValuePair. compareTo orders by name
 * first and then by index.
 */
package ru.pelraro.network;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ParamNameValuePair extends BasicNameValuePair implements Comparable<NameValuePair> {

    private int mIndex;

    public ParamNameValuePair(String name, String value, int index) {
        this(name, value);
        mIndex = index;
    }

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (object instanceof NameValuePair) {
            final NameValuePair nameValuePair = (NameValuePair) object;
            // The value is not compared, so two pairs with the same name and index but different
            // values are equal, and a plain NameValuePair is never equal to this one.
            return getName().equals(nameValuePair.getName()) && nameValuePair instanceof ParamNameValuePair
                    && mIndex == ((ParamNameValuePair) nameValuePair).getIndex();
        }
        return false;
    }


    @Override
    public int hashCode() {
        return super.hashCode() * 31 + mIndex;
    }

    @Override
    public int compareTo(NameValuePair another) {
        int result = getName().compareTo(another.getName());
        if (result == 0 && another instanceof ParamNameValuePair) {
            // Ties on name are broken by index difference. For example, index 3 against index 1
            // gives 2, so this pair sorts after the other; against a plain NameValuePair with the
            // same name the result stays 0.
            result = mIndex - ((ParamNameValuePair) another).getIndex();
        }
        return result;
    }

    /**
     * This constructor leaves the index at its default of 0.
     */
    public ParamNameValuePair(String name, String value) {
        super(name, value);
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    public String toString() {
        return getName() + "=" + getValue();
    }
}
