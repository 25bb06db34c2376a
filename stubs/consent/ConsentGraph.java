package consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import factories.IndexedFactory;
import inject.InstanceProvider;

/**
 * Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: one set of providers per application. settingsProvider and dialogProvider are not read
 * by the stand-in and stay null.
 */
public final class ConsentGraph {
    private static ConsentGraph instance;

    public final Context application;
    public final LazyProvider contextProvider;
    public final LazyProvider storeProvider;
    public final LazyProvider executorProvider;
    public LazyProvider settingsProvider, dialogProvider;
    public final LazyProvider consentInformationProvider;
    public final LazyProvider formLoaderProvider;

    private ConsentGraph(Context application) {
        this.application = application;
        contextProvider = new InstanceProvider(application);
        storeProvider = CachedProvider.wrap(new IndexedFactory(contextProvider, 25));
        executorProvider = CachedProvider.wrap(Executors::newSingleThreadExecutor);
        consentInformationProvider = CachedProvider.wrap(() -> new ConsentInfo(
                new ConsentRequester((Executor) executorProvider.get(), (SharedPreferences) storeProvider.get())));
        formLoaderProvider = CachedProvider.wrap(() -> new ConsentFormManager(this));
    }

    public static synchronized ConsentGraph of(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentGraph(application);
        }
        return instance;
    }
}
