package d5;

/** Stand-in for an internal of the Google Mobile Ads SDK, which no registry here serves: a reward payload; d is told when the user earns the reward. */
public final class e_2 {
    public final x4.k_2.Listener d;

    public e_2(x4.k_2.Listener d) {
        this.d = d;
    }
}
