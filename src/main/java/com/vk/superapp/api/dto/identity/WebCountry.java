package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VK Identity Country parameters.
 */
public class WebCountry extends Serializer.StreamParcelableAdapter {
    
    /**
     * Country ID.
     */
    public int id;
    
    /**
     * Country name.
     */
    public String name;
    
    /**
     * Country code.
     */
    public String code;
    
    /**
     * Country phone code.
     */
    public String phoneCode;
    
    /**
     * Is this country important?
     */
    public boolean important;
    
    /**
     * Like WebCity, identity is the id alone, and hashCode is consistent with that.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WebCountry country = (WebCountry) obj;
        return id == country.id;
    }
    
    @Override
    public int hashCode() {
        return id;
    }
    
    @NotNull
    @Override
    public String toString() {
        // The method is declared @NotNull but returns name as is. Name is null when the object was
        // built with the no-args constructor.
        return name;
    }
    
    /**
     * No args constructor.
     */
    public WebCountry() {
    }
    
    /**
     * Constructor.
     *
     * @param _id         country identifier
     * @param _name       country name
     * @param _code       country code
     * @param _phoneCode  country phone code
     * @param _important  is this country important?
     */
    public WebCountry(int _id, String _name, String _code, String _phoneCode, boolean _important) {
        id = _id;
        name = _name;
        code = _code;
        phoneCode = _phoneCode;
        important = _important;
    }
    
    /**
     * Create [WebCountry] from java [JSONObject].
     *
     * @param json java [JSONObject] with country information.
     */
    public WebCountry(JSONObject json) {
        // Only id and title are read, with 0 and "" as defaults, so parsing never throws. Code,
        // phoneCode and important stay null/false after a JSON parse.
        id = json.optInt("id", 0);
        name = json.optString("title", "");
    }
    
    /**
     * Constructor from a serializer.
     *
     * @param s the serializer
     */
    public WebCountry(@NotNull Serializer s) {
        id = s.readInt();
        name = s.readString();
        code = s.readString();
        phoneCode = s.readString();
        important = s.readBoolean();
    }
    
    /**
     * Return new [WebCountry] from java [JSONObject].
     *
     * @param json java [JSONObject] with country information.
     * @return new [WebCountry] from the JSON.
     * @throws JSONException when throws exception.
     */
    public static WebCountry parse(@NotNull JSONObject json) throws JSONException {
        return new WebCountry(json);
    }
    
    @Override
    public void serializeTo(@NotNull Serializer serializer) {
        // Field order here must match the Serializer constructor: id, name, code, phoneCode,
        // important.
        serializer.writeInt(id);
        serializer.writeString(name);
        serializer.writeString(code);
        serializer.writeString(phoneCode);
        serializer.writeBoolean(important);
    }
    
    /**
     * Get java [JSONObject] from the object.
     *
     * @return JSONObject with id and name
     * @throws JSONException if serialization has failed
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        // The name is written under "name", while parsing reads "title", so a round trip through
        // JSON loses the name.
        json.put("name", name);
        return json;
    }
    
    /**
     * The streaming parcel creator.
     */
    public static final Serializer.Creator<WebCountry> CREATOR = new Serializer.Creator<WebCountry>() {
        @Override
        public WebCountry createFromSerializer(@NotNull Serializer s) {
            return new WebCountry(s);
        }
        
        @Override
        public WebCountry[] newArray(int size) {
            return new WebCountry[size];
        }
    };
}
