/*
 * A StringEntity subtype whose only constructor is protected and passes a null string and null
 * charset to StringEntity.
 */
package ru.pelraro.auth.request.util;

import java.nio.charset.Charset;

import org.apache.http.annotation.NotThreadSafe;
import org.apache.http.entity.StringEntity;

@NotThreadSafe
public class UrlEncodedFormEntity extends StringEntity {

    protected UrlEncodedFormEntity() {
        super((String) null, (Charset) null);
    }

}
