package consent;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: forwards to a delegate set after construction. */
public final class DelegateProvider implements LazyProvider {
    public LazyProvider delegate;

    @Override
    public Object get() {
        return delegate.get();
    }
}
