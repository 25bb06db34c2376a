package consent;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: provides a value. */
public interface LazyProvider {
    Object get();
}
