/*
 * Handles a tap on one entry of the song list. It maps the entry's list index to a song number,
 * lets MainActivity decide whether to show the interstitial, and then starts the media screen for
 * that number. Both steps go through MainActivity's static helpers, and every case runs the
 * interstitial check before the media screen is requested.
 */
package xyz.jalvelio.kidssongs;

import android.view.View;

/**
 * Opens a song from the list; the index selects which song number is shown.
 */
public final class SongClickListener implements View.OnClickListener {
    /**
     * Expected range is 0 to 19; it is fixed at construction and chooses the case taken in
     * onClick.
     */
    public final int index;
    /**
     * Held as Object but cast to MainActivity on every tap, so passing any other type fails with
     * ClassCastException at click time, not when the listener is built.
     */
    public final Object activity;

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 11 open song index plus 9, and 12 to 19 open song index minus 11; for
        // example 0 gives 9, 11 gives 20, 12 gives 1 and 19 gives 8.
        switch (this.index) {
            case 0:
                // The interstitial check runs first, and the tap still goes on to start the media
                // screen right after it, whether or not f() was called.
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity) this.activity, 9);
                return;

            case 1:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 10);
                return;

            case 2:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 11);
                return;

            case 3:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 12);
                return;

            case 4:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 13);
                return;

            case 5:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 14);
                return;

            case 6:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 15);
                return;

            case 7:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 16);
                return;

            case 8:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 17);
                return;

            case 9:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 18);
                return;

            case 10:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 19);
                return;

            case 11:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 20);
                return;

            case 12:
                // Index 12 is the first value of the second range, so the song numbers restart at
                // 1 here.
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 1);
                return;

            case 13:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 2);
                return;

            case 14:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 3);
                return;

            case 15:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 4);
                return;

            case 16:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 5);
                return;

            case 17:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 6);
                return;

            case 18:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 7);
                return;

            case 19:
                MainActivity.maybeShowInterstitial((MainActivity)activity);
                MainActivity.openMediaActivity((MainActivity)this.activity, 8);
                return;

            default:
                // throw null raises a NullPointerException, so an index outside 0 to 19 fails on
                // tap instead of opening any song.
                throw null;
        }
    }

    /**
     * Stores both values without checks; a bad index or a non-MainActivity object only surfaces
     * when onClick runs.
     */
    public SongClickListener(int index, Object activity) {
        this.index = index;
        this.activity = activity;
    }
}
