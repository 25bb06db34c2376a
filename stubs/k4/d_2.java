package k4;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: told when a consent form has loaded. */
public interface d_2 {
    void a(b3.k_2 consentForm);
}
