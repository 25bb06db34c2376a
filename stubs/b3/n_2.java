package b3;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: a step posted to the form's view; kind 0 makes the view visible. */
public final class n_2 implements Runnable {
    private final r_2 target;

    public n_2(r_2 target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        target.view.setVisibility(android.view.View.VISIBLE);
    }
}
