// Stand-in for Firebase Authentication's AuthCredential, which is not available here
// (not served by the package registry). It only holds the Google id token.
package com.google.firebase.auth;

public class AuthCredential {
    private final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    String getIdToken() {
        return idToken;
    }
}
