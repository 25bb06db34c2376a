package x4;

/** Stand-in for an internal of the Google Mobile Ads SDK, which no registry here serves: a loaded ad. */
public final class f_2 {
}
