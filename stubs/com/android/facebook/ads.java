// Stand-in for unknown third-party ad code (com.android.facebook.ads), which is not
// available here. Only the member this app calls; it does nothing.
package com.android.facebook;

import android.content.Context;

public class ads {
    private static final ads INSTANCE = new ads();

    private ads() {
    }

    public static ads get(Context context) {
        return INSTANCE;
    }
}
