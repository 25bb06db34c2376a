package consent;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: the form's context; the stand-in needs none of the providers it is given. */
public final class FormContext {
    public FormContext(LazyProvider contextProvider, LazyProvider configProvider, LazyProvider storeProvider,
            LazyProvider settingsProvider, LazyProvider loaderProvider, LazyProvider executorProvider) {
    }
}
