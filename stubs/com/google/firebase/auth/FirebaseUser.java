// Stand-in for Firebase Authentication's FirebaseUser, which is not available here
// (not served by the package registry). Only the members this app calls.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
