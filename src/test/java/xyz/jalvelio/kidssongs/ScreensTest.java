/*
 * Checks the options menu shared by MainActivity, MediaActivity and AboutActivity, along with the
 * About screen's links and the banners. screens builds all three in SCREENS order, so indexes 0, 1
 * and 2 are main, player and about. select clicks a menu item, asserts that it was handled and
 * returns the intent it started, or null if it started none. The store items are checked twice:
 * first with activity checks off, so any intent starts, and then after withBrowserOnly, where only
 * a browser can open links and each screen must fall back to a web address.
 */
package xyz.jalvelio.kidssongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The options menu, the About screen and the banners, on the app's three screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The web store page of this app, which both rate and share must use.
     */
    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=xyz.jalvelio.kidssongs";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void declareMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A fresh player for each test, since the holder is static.
        PlayerHolder.player = new MediaPlayer();
    }

    private static final List<Class<? extends Activity>> SCREENS =
        List.of(MainActivity.class, MediaActivity.class, AboutActivity.class);

    private Activity[] screens() {
        return SCREENS.stream().map(screen -> Robolectric.buildActivity(screen).setup().get()).toArray(Activity[]::new);
    }

    private static Intent select(Activity screen, int item) {
        // clickMenuItem returns whether the item was handled. getNextStartedActivity then returns
        // null if the item started nothing.
        assertTrue(shadowOf(screen).clickMenuItem(item));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aboutOpensAboutScreenExceptOnItself() {
        Activity[] screens = screens();
        // Only main and player open About. On About itself the item is still handled but starts
        // nothing.
        for (int i = 0; i < 2; i++) {
            Intent started = select(screens[i], R.id.action_about);
            assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
        }
        assertNull(select(screens[2], R.id.action_about));
    }

    @Test
    public void feedbackOffersEmailWithSubjectAndBody() {
        // The player screen uses a different recipient from the other two. Each screen's chooser
        // wraps an ACTION_SEND intent of type text/email carrying the subject and body strings.
        String[] addresses = {"feedback@mail.example", "support@mail.example", "feedback@mail.example"};
        Activity[] screens = screens();
        for (int i = 0; i < screens.length; i++) {
            Intent chooser = select(screens[i], R.id.action_feedback);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, email.getAction());
            assertEquals("text/email", email.getType());
            assertEquals(addresses[i], email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
            assertEquals(app.getText(R.string.email_subject), email.getCharSequenceExtra(Intent.EXTRA_SUBJECT));
            assertEquals(app.getText(R.string.email_body), email.getCharSequenceExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void moreAppsOpensStoreOrElseWebPage() throws Exception {
        for (Activity screen : screens()) {
            // Only the part before '?' is compared, so any query string may follow. With checks
            // off, the store-scheme intent is recorded as it is.
            assertEquals("market://dev", select(screen, R.id.action_more).getData().toString().split("\\?")[0]);
        }
        // From here the store scheme resolves to nothing, so every screen must start the web
        // address of the developer page instead.
        withBrowserOnly();
        for (Activity screen : screens()) {
            assertEquals("https://play.google.com/store/apps/dev",
                select(screen, R.id.action_more).getData().toString().split("\\?")[0]);
        }
    }

    @Test
    public void rateOpensStoreWithoutHistoryOrElseWebPage() throws Exception {
        for (Activity screen : screens()) {
            Intent store = select(screen, R.id.action_rate_app);
            assertEquals("market://details?id=xyz.jalvelio.kidssongs", store.getData().toString());
            // Masking with both flags keeps just these two bits, so both must be set while any
            // other flags may be too. For example, with only NO_HISTORY set, the masked value
            // would differ from flags.
            int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
            assertEquals(flags, store.getFlags() & flags);
        }
        withBrowserOnly();
        for (Activity screen : screens()) {
            assertEquals(STORE_PAGE, select(screen, R.id.action_rate_app).getData().toString());
        }
    }

    /** No store app is installed, only a browser. */
    private void withBrowserOnly() throws Exception {
        // The browser handles only VIEW with the default category on http and https.
        // checkActivities(true) makes startActivity throw when nothing resolves an intent, so the
        // store-scheme intent cannot start, and the test expects the web address as the next
        // started intent.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(app).checkActivities(true);
    }

    @Test
    public void shareOffersTextAroundStoreLink() {
        // The shared text is the two resource strings around the store page, joined with no
        // separator.
        String text = app.getString(R.string.share_text_1) + STORE_PAGE + app.getString(R.string.share_text_2);
        for (Activity screen : screens()) {
            Intent chooser = select(screen, R.id.action_share);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void aboutScreenShowsBlueLinksAndUpArrowThatGoesBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        for (int id : new int[] {R.id.tvAuthorUrl, R.id.tvAuthorTwitter}) {
            TextView link = about.findViewById(id);
            // Each link's text must equal the target of its first URL span, be shown in blue, and
            // respond to taps through LinkMovementMethod.
            URLSpan[] urls = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
            assertEquals(link.getText().toString(), urls[0].getURL());
            assertEquals(Color.BLUE, link.getLinkTextColors().getDefaultColor());
            assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
        }
        ActionBar bar = about.getActionBar();
        // The up arrow must be enabled, and choosing home must be handled and finish the screen.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(about).clickMenuItem(android.R.id.home));
        assertTrue(about.isFinishing());
    }

    @Test
    public void everyScreenInitialisesAdsAndShowsBanner() {
        for (Class<? extends Activity> screenClass : SCREENS) {
            // The app id is cleared before each screen, so the check proves that this screen, and
            // not an earlier one, initialised ads.
            a.b.k.k.i.appId = null;
            Activity screen = Robolectric.buildActivity(screenClass).setup().get();
            assertEquals(app.getString(R.string.ads_app_id), a.b.k.k.i.appId);
            AdView banner = screen.findViewById(R.id.adView);
            assertNotNull(banner.request);
            // The banner must have been requested, be shown with a nonzero height, and carry the
            // colour background that a request sets.
            assertTrue(banner.isShown() && banner.getHeight() > 0);
            assertTrue(banner.getBackground() instanceof ColorDrawable);
        }
    }
}
