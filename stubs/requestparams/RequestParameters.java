package requestparams;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: the parameters of a consent request. */
public final class RequestParameters {
    public boolean underAge;
    public Object debugSettings;
    public String appId;
}
