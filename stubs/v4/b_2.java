package v4;

/** Stand-in for an internal of the Google Mobile Ads SDK, which no registry here serves: an ad load: the ad (b), its key (c) and its manager (d). */
public final class b_2 {
    public final Object b, c, d;

    public b_2(Object b, Object c, Object d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
