package inject;

import consent.LazyProvider;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: provides the instance it was given. */
public final class InstanceProvider implements LazyProvider {
    private final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
