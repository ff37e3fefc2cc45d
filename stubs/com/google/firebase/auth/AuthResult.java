// Stand-in for Firebase Authentication's AuthResult, which is not available here
// (not served by the package registry). Only the members this app calls.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
