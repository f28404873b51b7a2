/* Stand-in for Firebase Realtime Database (com.google.firebase.database, not served by any registry; cloud database): the value of a location at one moment. */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private final String path;
    private final JsonElement value;
    private final Gson gson;

    DataSnapshot(String path, JsonElement value, Gson gson) {
        this.path = path;
        this.value = value;
        this.gson = gson;
    }

    /** The last key of the location, or null for the root. */
    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** The value as Maps, Lists, Strings, Doubles and Booleans, or null when there is none. */
    @Nullable
    public Object getValue() {
        return getValue(Object.class);
    }

    /** The value read into valueType (an object is filled from its children), or null. */
    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return value == null ? null : gson.fromJson(value, valueType);
    }

    /** The children in key order. */
    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            Map<String, JsonElement> sorted = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                sorted.put(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, JsonElement> entry : sorted.entrySet()) {
                children.add(new DataSnapshot(path.isEmpty() ? entry.getKey() : path + "/" + entry.getKey(), entry.getValue(), gson));
            }
        }
        return children;
    }
}
