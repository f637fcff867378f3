// Replacement of the Firebase Realtime Database client for local runs: a path into the tree read
// by FirebaseDatabase.getReference().
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

public class DatabaseReference {

    private final JsonElement node;

    DatabaseReference(JsonElement node) {
        this.node = node;
    }

    /**
     * Takes a key or a '/'-separated path; list items are reached by their index.
     */
    public DatabaseReference child(String path) {
        JsonElement child = node;
        for (String key : path.split("/")) {
            if (child != null && child.isJsonObject()) {
                child = child.getAsJsonObject().get(key);
            } else if (child != null && child.isJsonArray() && key.matches("\\d+") && Integer.parseInt(key) < child.getAsJsonArray().size()) {
                child = child.getAsJsonArray().get(Integer.parseInt(key));
            } else {
                child = null;
            }
        }
        return new DatabaseReference(child);
    }

    /**
     * Answers later on the main thread, as the real client does.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(node)));
    }
}
