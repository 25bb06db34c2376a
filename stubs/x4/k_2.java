package x4;

/** Stand-in for an internal of the Google Mobile Ads SDK, which no registry here serves: a reward payload; d is told when the user earns the reward. */
public final class k_2 {
    public interface Listener {
        void onUserEarnedReward();
    }

    public final Listener d;

    public k_2(Listener d) {
        this.d = d;
    }
}
