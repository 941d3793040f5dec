package b.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads library's interstitial (b.b.b.a.a.k). Ads are not rebuilt: a request
 * loads at once, and a shown ad is opened and closed at once on the main thread.
 */
public class k {
    private String unitId;
    private c_2 listener = new c_2();
    private boolean loaded;

    public k(Context context) {
    }

    /** Sets the ad unit id. */
    public void d(String unitId) {
        this.unitId = unitId;
    }

    /** Sets the listener. */
    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void b(e_2 request) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad: opened, then closed as if the viewer closed it at once. */
    public void f() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.g();
            listener.a();
        });
    }
}
