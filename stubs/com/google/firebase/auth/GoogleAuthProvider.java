// Stand-in for Firebase Authentication's GoogleAuthProvider, which is not available here
// (not served by the package registry). Only the members this app calls.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
