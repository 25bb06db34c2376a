package consent;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: told when a consent request or form load fails. */
public interface FailureListener {
    void onFailure(FormException error);
}
