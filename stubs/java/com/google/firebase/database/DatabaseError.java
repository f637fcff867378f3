// Replacement of the Firebase Realtime Database client for local runs: the error type of
// ValueEventListener.onCancelled (the local tree never cancels a read).
package com.google.firebase.database;

public class DatabaseError {
}
