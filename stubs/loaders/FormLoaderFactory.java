package loaders;

import android.app.Application;
import android.content.SharedPreferences;

import consent.FormDisplay;
import consent.FormLoader;
import consent.LazyProvider;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: makes a FormLoader over the application and the consent store (configProvider). */
public final class FormLoaderFactory implements LazyProvider {
    private final LazyProvider contextProvider;
    private final LazyProvider configProvider;

    public FormLoaderFactory(LazyProvider contextProvider, LazyProvider dialogProvider, LazyProvider configProvider,
            LazyProvider executorProvider, LazyProvider formConfigProvider, FormDisplay formDisplay) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return new FormLoader((Application) contextProvider.get(), (SharedPreferences) configProvider.get());
    }
}
