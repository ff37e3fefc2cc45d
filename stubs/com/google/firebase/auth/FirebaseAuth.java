// Stand-in for Firebase Authentication, a sign-in service that is not available here
// (not served by the package registry). Only the members this app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Any non-empty id token signs in without verification, unlike Firebase, which checks it on
     * its servers; the uid is the first 28 hex digits of the token's SHA-256.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String idToken = credential == null ? null : credential.getIdToken();
        if (idToken == null || idToken.isEmpty()) {
            return Tasks.forException(new Exception("The credential has no Google id token."));
        }
        FirebaseUser user = new FirebaseUser(uidFor(idToken));
        currentUser = user;
        return Tasks.forResult(new AuthResult());
    }

    private static String uidFor(String idToken) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(idToken.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b));
        }
        return hex.substring(0, 28);
    }
}
