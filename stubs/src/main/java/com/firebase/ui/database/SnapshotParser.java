/* Stand-in for FirebaseUI Database (com.firebase.ui.database, not served by any registry): turns a snapshot into a list item. */
package com.firebase.ui.database;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;

public interface SnapshotParser<T> {

    T parseSnapshot(@NonNull DataSnapshot snapshot);
}
