package consent;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: builds its value once and keeps it. */
public final class CachedProvider implements LazyProvider {
    private final LazyProvider source;
    private Object value;

    private CachedProvider(LazyProvider source) {
        this.source = source;
    }

    public static LazyProvider wrap(LazyProvider source) {
        return new CachedProvider(source);
    }

    @Override
    public synchronized Object get() {
        if (value == null) {
            value = source.get();
        }
        return value;
    }
}
