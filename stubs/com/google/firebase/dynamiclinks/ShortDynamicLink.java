// Stand-in for Firebase Dynamic Links' ShortDynamicLink, which is not available here
// (not served by the package registry). Only the members this app calls.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
