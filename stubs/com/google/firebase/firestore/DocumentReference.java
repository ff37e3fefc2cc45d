// Stand-in for Cloud Firestore's DocumentReference, which is not available here
// (not served by the package registry). Only the members this app calls.
package com.google.firebase.firestore;

public class DocumentReference {
    private final String collectionPath;
    private final String id;

    DocumentReference(String collectionPath, String id) {
        this.collectionPath = collectionPath;
        this.id = id;
    }

    String getPath() {
        return collectionPath + "/" + id;
    }
}
