// Replacement of the Firebase Realtime Database client for local runs: the whole tree is read from
// the JSON file named by the system property "firebase.database.file" (unset: an empty tree).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /**
     * Reads the file again on every call, so a change of the property or the file is seen by the
     * next reference.
     */
    public DatabaseReference getReference() {
        String file = System.getProperty("firebase.database.file");
        if (file == null) return new DatabaseReference(null);
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return new DatabaseReference(new Gson().fromJson(reader, JsonElement.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
