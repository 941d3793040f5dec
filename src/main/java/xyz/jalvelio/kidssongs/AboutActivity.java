/*
 * Shows the about screen: a portrait layout with a banner view, two text views whose web addresses
 * become tappable links, and the same options menu as the song list. onCreate wires the views only
 * after the layout is set. onOptionsItemSelected turns menu taps into outgoing intents for email,
 * store pages and sharing. The two store actions first try the market scheme and fall back to a
 * web address when no installed app handles it.
 */
package xyz.jalvelio.kidssongs;

import a.b.k.h;
import a.b.k.k;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import b.b.b.a.a.e_2;

import com.google.android.gms.ads.AdView;

public final class AboutActivity extends h {
    public AdView adView;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Choosing About while already on this screen is consumed with no action; the item is
            // still listed because this screen inflates the same menu resource as the song list.
            case R.id.action_about:
                return true;

            case R.id.action_feedback:
                // The send intent goes through a chooser so the user picks which mail app handles
                // it, with the email_subject and email_body strings filled in and email_intent as
                // the chooser title.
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

                // If no installed app handles the market scheme, startActivity throws
                // ActivityNotFoundException, and the same developer page is then opened as a web
                // address instead.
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
                // The shared text is share_text_1, then the store link built from
                // getPackageName(), then share_text_2, joined with no separators added, so any
                // spacing must come from the two strings.
                String sharebody = "http://play.google.com/store/apps/details?id=" + this.getPackageName();
                Intent intent_share = new Intent();
                intent_share.setAction("android.intent.action.SEND");
                intent_share.putExtra("android.intent.extra.TEXT", this.getResources().getText(R.string.share_text_1).toString() + sharebody + this.getResources().getText(R.string.share_text_2).toString());
                intent_share.setType("text/plain");
                this.startActivity(Intent.createChooser(intent_share, this.getResources().getText(R.string.share_intent)));
                return true;

            case android.R.id.home:
                // The home button is handled by calling f.a() and is reported as consumed.
                f.a();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null and fail on first use.
        this.setContentView(R.layout.activity_about);

        // Passes this activity and the ads_app_id string to k.i.Z before the banner view is looked
        // up.
        k.i.Z(this, this.getResources().getString(R.string.ads_app_id));

        this.adView = this.findViewById(R.id.adView);
        // An e_2 value is built through e_2.a_2 and handed to the banner view's a method.
        e_2 adRequest = (new e_2.a_2()).a();
        this.adView.a(adRequest);

        TextView tvAuthorUrl = this.findViewById(R.id.tvAuthorUrl);
        // The movement method lets taps on link spans open them, and Linkify then turns any web
        // addresses in the text into such spans, drawn in blue.
        tvAuthorUrl.setMovementMethod(LinkMovementMethod.getInstance());
        tvAuthorUrl.setLinkTextColor(Color.BLUE);
        Linkify.addLinks(tvAuthorUrl, Linkify.WEB_URLS);

        TextView tvAuthorTwitter = this.findViewById(R.id.tvAuthorTwitter);
        tvAuthorTwitter.setMovementMethod(LinkMovementMethod.getInstance());
        tvAuthorTwitter.setLinkTextColor(Color.BLUE);
        Linkify.addLinks(tvAuthorTwitter, Linkify.WEB_URLS);

        a.b.k.a_2 actionBar = this.p();
        // p() can return null, so h(true) is only called when it yields a value.
        if (actionBar != null) {
            actionBar.h(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        this.getMenuInflater().inflate(R.menu.actions, menu);
        return true;
    }
}
