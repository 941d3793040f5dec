package d.a.a.a;

import android.content.Context;
import android.content.Intent;

import c.b_2;

/**
 * Stand-in for a helper library's activity starter (d.a.a.a.a_2).
 */
public class a_2 {
    /** Starts the activity of the given class; the app passes no pairs. */
    public static void a(Context context, Class<?> activityClass, b_2[] pairs) {
        context.startActivity(new Intent(context, activityClass));
    }
}
