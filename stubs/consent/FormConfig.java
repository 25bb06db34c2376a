package consent;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: the cached sign that a form can be built, set by a consent request. */
public final class FormConfig {
}
