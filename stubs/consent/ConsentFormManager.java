package consent;

import java.util.concurrent.atomic.AtomicReference;

import inject.InstanceProvider;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: the cached FormConfig and the factory that forms are built from. */
public final class ConsentFormManager {
    public final AtomicReference<FormConfig> formConfigRef = new AtomicReference<>();
    public final LazyProvider factoryProvider;

    public ConsentFormManager(ConsentGraph graph) {
        this.factoryProvider = new InstanceProvider(new FormComponentFactory(graph));
    }
}
