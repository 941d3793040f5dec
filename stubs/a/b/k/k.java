package a.b.k;

import android.content.Context;

/**
 * Stand-in for the ads library's initialisation entry (a.b.k.k.i). Ads are not rebuilt:
 * it only keeps the app id it was given.
 */
public class k {

    public static class i {
        /** The app id of the last initialisation, null before the first. */
        public static String appId;

        public static void Z(Context context, String appId) {
            i.appId = appId;
        }
    }
}
