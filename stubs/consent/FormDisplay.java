package consent;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: the form's display; the stand-in needs none of what it is given. */
public final class FormDisplay {
    public FormDisplay(LazyProvider configProvider, FormContext formContext) {
    }
}
