/*
 * Shows the portrait list of twenty songs, with a banner view and an interstitial gated by a tap
 * counter. onCreate sets up both ad views and gives each text view a SongClickListener. A tap then
 * runs back through the static helpers maybeShowInterstitial and openMediaActivity, in that order.
 * adClickCount is state shared between maybeShowInterstitial, which raises it, and the
 * interstitial's callback object, which sets it back to zero. The options menu offers the same
 * feedback, store, rate and share intents as the about screen, plus a way into that screen.
 */
package xyz.jalvelio.kidssongs;

import a.b.k.h;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import b.b.b.a.a.c_2;
import b.b.b.a.a.e_2;
import b.b.b.a.a.k;

import com.google.android.gms.ads.AdView;

public final class MainActivity extends h {
    public AdView adView;
    /**
     * Set in onCreate before any song listener is attached, so every tap finds it non-null when
     * maybeShowInterstitial uses it.
     */
    public k interstitialAd;
    /**
     * Starts at 0 and rises by one per song tap until it reaches clicksBetweenAds, then stays
     * there until the callback's g() sets it back to 0.
     */
    public int adClickCount;
    /**
     * Number of song taps that are only counted before later taps start trying the interstitial.
     */
    public final int clicksBetweenAds = 2;

    /**
     * Shows the interstitial once enough songs were opened, otherwise counts the tap.
     */
    public static final void maybeShowInterstitial(MainActivity mainActivity) {
        // With clicksBetweenAds at 2 and a fresh count of 0, the first two taps only raise the
        // count to 1 and then 2; the third and every later tap call interstitialAd.a() and call
        // f() when it returns true, and none of those taps is counted.
        if (mainActivity.adClickCount >= mainActivity.clicksBetweenAds) {
            // When a() returns false, nothing is shown and the counter stays at its cap, so the
            // next tap tries again.
            if (mainActivity.interstitialAd.a()) {
                mainActivity.interstitialAd.f();
            }
        } else {
            ++mainActivity.adClickCount;
        }
    }

    /**
     * Starts MediaActivity with the song number, 1 to 20 as chosen by SongClickListener, stored as
     * an int extra; whatever reads the extra must use this same key string.
     */
    public static final void openMediaActivity(MainActivity mainActivity, int songId) {
        Intent intent = new Intent(mainActivity, MediaActivity.class);
        intent.putExtra("xyz.jalvelio.kidssongs.MESSAGE", songId);
        mainActivity.startActivity(intent);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.activity_main);
        // Same k.i.Z call with ads_app_id as on the about screen, made before either ad view is
        // touched.
        a.b.k.k.i.Z(this, this.getResources().getString(R.string.ads_app_id));

        this.adView = this.findViewById(R.id.adView);
        e_2 adRequest = (new e_2.a_2()).a();
        this.adView.a(adRequest);

        // The interstitial is bound to this activity, given the interstitial_ad_unit_id string
        // through d, and then gets a freshly built e_2 value through b, in that order.
        this.interstitialAd = new k(this);
        this.interstitialAd.d(this.getResources().getString(R.string.interstitial_ad_unit_id));
        this.interstitialAd.b((new e_2.a_2()).a());
        // Of the three callbacks, a() repeats the b call with a newly built e_2 value, just as
        // setup does, f() does nothing, and g() resets the tap counter.
        this.interstitialAd.c(new c_2() {
            @Override
            public void a() {
                MainActivity.this.interstitialAd.b((new e_2.a_2()).a());
            }

            @Override
            public void f() {
            }

            @Override
            public void g() {
                // After this reset the next two song taps are counted again before the
                // interstitial is tried.
                MainActivity.this.adClickCount = 0;
            }
        });
        // The twenty views are looked up after setContentView, and each gets its own listener
        // object.
        TextView tvSong1 = this.findViewById(R.id.tvSong1);
        TextView tvSong2 = this.findViewById(R.id.tvSong2);
        TextView tvSong3 = this.findViewById(R.id.tvSong3);
        TextView tvSong4 = this.findViewById(R.id.tvSong4);
        TextView tvSong5 = this.findViewById(R.id.tvSong5);
        TextView tvSong6 = this.findViewById(R.id.tvSong6);
        TextView tvSong7 = this.findViewById(R.id.tvSong7);
        TextView tvSong8 = this.findViewById(R.id.tvSong8);
        TextView tvSong9 = this.findViewById(R.id.tvSong9);
        TextView tvSong10 = this.findViewById(R.id.tvSong10);
        TextView tvSong11 = this.findViewById(R.id.tvSong11);
        TextView tvSong12 = this.findViewById(R.id.tvSong12);
        TextView tvSong13 = this.findViewById(R.id.tvSong13);
        TextView tvSong14 = this.findViewById(R.id.tvSong14);
        TextView tvSong15 = this.findViewById(R.id.tvSong15);
        TextView tvSong16 = this.findViewById(R.id.tvSong16);
        TextView tvSong17 = this.findViewById(R.id.tvSong17);
        TextView tvSong18 = this.findViewById(R.id.tvSong18);
        TextView tvSong19 = this.findViewById(R.id.tvSong19);
        TextView tvSong20 = this.findViewById(R.id.tvSong20);
        // The listener index is not the song number: SongClickListener maps 12 to 19 onto songs 1
        // to 8 and 0 to 11 onto songs 9 to 20. So tvSong1 with 12 opens song 1, tvSong9 with 0
        // opens song 9, and every tvSongN ends up opening song N.
        tvSong1.setOnClickListener(new SongClickListener(12, this));
        tvSong2.setOnClickListener(new SongClickListener(13, this));
        tvSong3.setOnClickListener(new SongClickListener(14, this));
        tvSong4.setOnClickListener(new SongClickListener(15, this));
        tvSong5.setOnClickListener(new SongClickListener(16, this));
        tvSong6.setOnClickListener(new SongClickListener(17, this));
        tvSong7.setOnClickListener(new SongClickListener(18, this));
        tvSong8.setOnClickListener(new SongClickListener(19, this));
        tvSong9.setOnClickListener(new SongClickListener(0, this));
        tvSong10.setOnClickListener(new SongClickListener(1, this));
        tvSong11.setOnClickListener(new SongClickListener(2, this));
        tvSong12.setOnClickListener(new SongClickListener(3, this));
        tvSong13.setOnClickListener(new SongClickListener(4, this));
        tvSong14.setOnClickListener(new SongClickListener(5, this));
        tvSong15.setOnClickListener(new SongClickListener(6, this));
        tvSong16.setOnClickListener(new SongClickListener(7, this));
        tvSong17.setOnClickListener(new SongClickListener(8, this));
        tvSong18.setOnClickListener(new SongClickListener(9, this));
        tvSong19.setOnClickListener(new SongClickListener(10, this));
        tvSong20.setOnClickListener(new SongClickListener(11, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        this.getMenuInflater().inflate(R.menu.actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_about:
                // Calls d.a.a.a.a_2.a with this activity, AboutActivity.class and an empty c.b_2
                // array.
                d.a.a.a.a_2.a(this, AboutActivity.class, new c.b_2[0]);
                return true;

            case R.id.action_feedback:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", this.getResources().getText(R.string.email_subject));
                intent.putExtra("android.intent.extra.TEXT", this.getResources().getText(R.string.email_body));
                intent.setType("text/email");
                this.startActivity(Intent.createChooser(intent, this.getResources().getText(R.string.email_intent)));
                return true;

            case R.id.action_more:
                Uri uri = Uri.parse("market://dev?id=DEVELOPER_ID");
                Intent moreAppsIntent = new Intent("android.intent.action.VIEW", uri);

                // If no installed app handles the market scheme, ActivityNotFoundException is
                // caught and the developer page is opened as a web address instead.
                try {
                    this.startActivity(moreAppsIntent);
                } catch (ActivityNotFoundException e) {
                    uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
                    this.startActivity(new Intent("android.intent.action.VIEW", uri));
                }
                return true;

            case R.id.action_rate_app:
                Uri uri_rate_app = Uri.parse("market://details?id=" + this.getPackageName());
                Intent intent_rate_app = new Intent("android.intent.action.VIEW", uri_rate_app);
                // NO_HISTORY keeps the store page out of the activity history once the user leaves
                // it.
                intent_rate_app.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    this.startActivity(intent_rate_app);
                } catch (ActivityNotFoundException e) {
                    uri_rate_app = Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName());
                    this.startActivity(new Intent("android.intent.action.VIEW", uri_rate_app));
                }
                return true;

            case R.id.action_share:
                // The store link from getPackageName() is placed between share_text_1 and
                // share_text_2 with no separators added.
                String sharebody = "http://play.google.com/store/apps/details?id=" + this.getPackageName();
                Intent intent_share = new Intent();
                intent_share.setAction("android.intent.action.SEND");
                intent_share.putExtra("android.intent.extra.TEXT", this.getResources().getText(R.string.share_text_1).toString() + sharebody + this.getResources().getText(R.string.share_text_2).toString());
                intent_share.setType("text/plain");
                this.startActivity(Intent.createChooser(intent_share, this.getResources().getText(R.string.share_intent)));
                return true;

            default:
                // This menu has no home case, so that id and any others not listed go to the
                // superclass.
                return super.onOptionsItemSelected(menuItem);
        }

    }
}
