// Stand-in for Cloud Firestore's CollectionReference, which is not available here
// (not served by the package registry). Only the members this app calls.
package com.google.firebase.firestore;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public DocumentReference document(String documentId) {
        return new DocumentReference(path, documentId);
    }
}
