// Stand-in for the Google Mobile Ads SDK's AdRequest, which is not available here
// (not served by the package registry). Only the members this app calls.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
