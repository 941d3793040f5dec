package b.b.b.a.a;

/**
 * Stand-in for the ads library's ad request (b.b.b.a.a.e_2). Ads are not rebuilt.
 */
public class e_2 {

    /** Builder of an ad request. */
    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
