package com.rallalio.noiseuncanceller.models;

import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;

/**
 * A users/<uid> document: the user's uid and the uids of the users they referred.
 */
public class User {
    private String uid;
    private ArrayList<String> referrals = new ArrayList<>();

    /** Needed by Firestore's toObject. */
    public User() {
    }

    public User(FirebaseUser firebaseUser) {
        this.uid = firebaseUser.getUid();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ArrayList<String> getReferrals() {
        return referrals;
    }

    public void setReferrals(ArrayList<String> referrals) {
        this.referrals = referrals;
    }
}
