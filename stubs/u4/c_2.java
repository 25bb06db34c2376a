package u4;

/** Stand-in for an internal of the Google Mobile Ads SDK, which no registry here serves: an ad's key. */
public final class c_2 {
    public final String a;

    public c_2(String a) {
        this.a = a;
    }
}
