package u4;

/** Stand-in for an internal of the Google Mobile Ads SDK, which no registry here serves: told when an ad has loaded. */
public interface b_2 {
    void onAdLoaded();
}
