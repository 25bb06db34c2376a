package factories;

import android.content.Context;

import consent.LazyProvider;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: makes the consent store (kind 25) from the provided context. */
public final class IndexedFactory implements LazyProvider {
    private final LazyProvider source;

    public IndexedFactory(LazyProvider source, int kind) {
        this.source = source;
    }

    @Override
    public Object get() {
        return ((Context) source.get()).getSharedPreferences("consent_store", Context.MODE_PRIVATE);
    }
}
