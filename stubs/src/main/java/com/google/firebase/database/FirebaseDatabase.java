/* Stand-in for Firebase Realtime Database (com.google.firebase.database, not served by any registry; cloud database): keeps the data tree in memory on the device. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The tree is JSON: objects are stored with their fields as children (Gson), like the real
 * database stores them. Value listeners hear, on the main thread, the value of their location after
 * each change at, above or below it.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final Gson gson = new Gson();
    /** Holds the root of the tree under the key "root", so the root can be set like any child. */
    private final JsonObject tree = new JsonObject();
    private final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long lastPushTime;

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** A new child key, later than every key pushed before, so children keep the push order. */
    synchronized String pushKey() {
        lastPushTime = Math.max(lastPushTime + 1, System.currentTimeMillis() * 1000);
        return String.format(Locale.US, "-%019d", lastPushTime);
    }

    /** A copy of the value at path, or null when nothing is there. */
    synchronized JsonElement get(String path) {
        JsonElement node = tree.get("root");
        for (String key : keys(path)) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node == null ? null : new JsonParser().parse(node.toString());
    }

    /** Sets the value at path, creating the parents it needs; a null value removes the location. */
    synchronized void set(String path, JsonElement value) {
        JsonObject parent = tree;
        String key = "root";
        for (String next : keys(path)) {
            JsonElement child = parent.get(key);
            if (child == null || !child.isJsonObject()) {
                if (value == null) return;
                parent.add(key, child = new JsonObject());
            }
            parent = child.getAsJsonObject();
            key = next;
        }
        parent.remove(key);
        if (value != null && !value.isJsonNull()) parent.add(key, value);
        for (Map.Entry<ValueEventListener, String> entry : listeners.entrySet()) {
            String at = entry.getValue();
            if (at.isEmpty() || path.isEmpty() || at.equals(path) || at.startsWith(path + "/") || path.startsWith(at + "/")) {
                deliver(entry.getKey(), at);
            }
        }
    }

    synchronized void addListener(ValueEventListener listener, String path) {
        listeners.put(listener, path);
        deliver(listener, path);
    }

    synchronized void removeListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    /** Posts the current value at path to listener, unless it is removed before the post runs. */
    private void deliver(ValueEventListener listener, String path) {
        mainHandler.post(() -> {
            DataSnapshot snapshot;
            synchronized (this) {
                if (!path.equals(listeners.get(listener))) return;
                snapshot = new DataSnapshot(path, get(path), gson);
            }
            listener.onDataChange(snapshot);
        });
    }

    private static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }
}
