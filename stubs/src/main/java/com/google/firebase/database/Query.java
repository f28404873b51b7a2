/* Stand-in for Firebase Realtime Database (com.google.firebase.database, not served by any registry; cloud database): a location to read and listen to. */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class Query {
    final FirebaseDatabase database;
    /** Keys from the root, joined with "/"; empty for the root. */
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        database.addListener(listener, path);
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.removeListener(listener);
    }
}
