package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;
import com.vk.superapp.core.utils.WebLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VK Identity City parameters.
 */
public class WebCity extends Serializer.StreamParcelableAdapter {
    
    /**
     * City ID.
     */
    public int id;
    
    /**
     * City title.
     */
    public String title;
    
    /**
     * Area name (if exists).
     */
    public String area;
    
    /**
     * Region name (if exists).
     */
    public String region;
    
    /**
     * Is this city important?
     */
    public boolean important;
    
    /**
     * Equality and hash use only id. Two cities with the same id but different titles or regions
     * are treated as equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WebCity city = (WebCity) obj;
        return id == city.id;
    }
    
    @Override
    public int hashCode() {
        return id;
    }
    
    @Override
    public String toString() {
        // May return null when title was never set, for example after a failed JSON parse.
        return title;
    }
    
    @Override
    public void serializeTo(@NotNull Serializer serializer) {
        // Field order here must match the Serializer constructor exactly: id, title, area, region,
        // important.
        serializer.writeInt(id);
        serializer.writeString(title);
        serializer.writeString(area);
        serializer.writeString(region);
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
        // The title is written under the key "name", while the JSON constructor reads it from
        // "title". Output from this method does not parse back into the same title.
        json.put("name", title);
        return json;
    }
    
    /**
     * No args constructor.
     */
    public WebCity() {
    }
    
    /**
     * Constructor.
     *
     * @param _id    city id
     * @param _name  city title
     * @param _area  area name (if exists)
     * @param _region  region name (if exists)
     * @param _important  is this city important?
     */
    public WebCity(int _id, String _name, String _area, String _region, boolean _important) {
        id = _id;
        title = _name;
        area = _area;
        region = _region;
        important = _important;
    }
    
    /**
     * Create [WebCity] from java [JSONObject].
     *
     * @param json java [JSONObject] with city information.
     */
    public WebCity(JSONObject json) {
        // Any failure is logged and swallowed. Fields assigned before the failing line keep their
        // values and the rest stay at defaults, for example id set but title null when "title" is
        // missing.
        try {
            id = json.getInt("id");
            title = json.getString("title");
            area = json.optString("area");
            region = json.optString("region");
            // Only the integer 1 counts as important. A missing key gives 0, which means false.
            important = json.optInt("important") == 1;
        } catch (Exception e) {
            String err = "Error parsing city " + e;
            WebLogger.INSTANCE.w(err);
        }
    }
    
    /**
     * Constructor from a serializer.
     *
     * @param s the serializer
     */
    public WebCity(Serializer s) {
        id = s.readInt();
        title = s.readString();
        area = s.readString();
        region = s.readString();
        important = s.readBoolean();
    }
    
    /**
     * Return new [WebCity] from java [JSONObject].
     *
     * @param json java [JSONObject] with city information.
     * @return new [WebCity] from the JSON.
     * @throws JSONException when throws exception.
     */
    public static WebCity parse(JSONObject json) throws JSONException {
        // The constructor never throws JSONException, so a malformed object yields a partially
        // filled city instead of an exception.
        return new WebCity(json);
    }
    
    /**
     * The streaming parcel creator.
     */
    public static final Serializer.Creator<WebCity> CREATOR = new Serializer.Creator<WebCity>() {
        @Override
        @Nullable
        public WebCity createFromSerializer(@NotNull Serializer s) {
            return new WebCity(s);
        }
        
        @Override
        public WebCity[] newArray(int size) {
            return new WebCity[size];
        }
    };
}
