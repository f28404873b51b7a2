/* Stand-in for Firebase Realtime Database (com.google.firebase.database, not served by any registry; cloud database): hears the value of a location. */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {

    /** Called on the main thread with the value when the listener is added and after each change. */
    void onDataChange(@NonNull DataSnapshot snapshot);
}
