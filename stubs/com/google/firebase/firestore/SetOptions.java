// Stand-in for Cloud Firestore's SetOptions, which is not available here
// (not served by the package registry). Only merge() exists, so any SetOptions means merge.
package com.google.firebase.firestore;

public class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
