package consent;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: the consent information: whether it was requested, and its requester. */
public final class ConsentInfo {
    public final Object lock = new Object();
    public boolean requested;
    public final ConsentRequester requester;

    public ConsentInfo(ConsentRequester requester) {
        this.requester = requester;
    }
}
