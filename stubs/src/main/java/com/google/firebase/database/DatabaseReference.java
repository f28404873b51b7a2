/* Stand-in for Firebase Realtime Database (com.google.firebase.database, not served by any registry; cloud database): a location to write to. */
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    /** pathString may hold several keys separated by "/". */
    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    /** A new child with a unique key that sorts after the children pushed before it. */
    @NonNull
    public DatabaseReference push() {
        return child(database.pushKey());
    }

    /** Stores value here: null, a String, number or Boolean, a Map, a List or an object's fields. */
    public void setValue(@Nullable Object value) {
        database.set(path, value == null ? null : database.gson.toJsonTree(value));
    }

    public void removeValue() {
        database.set(path, null);
    }

    @NonNull
    @Override
    public String toString() {
        return "/" + path;
    }
}
