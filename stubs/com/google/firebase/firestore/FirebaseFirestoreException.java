// Stand-in for Cloud Firestore's FirebaseFirestoreException, which is not available here
// (not served by the package registry). Only the members this app calls.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
