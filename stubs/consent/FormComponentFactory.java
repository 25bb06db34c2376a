package consent;

/** Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: gives forms the graph's providers. */
public final class FormComponentFactory {
    public final ConsentGraph graph;

    public FormComponentFactory(ConsentGraph graph) {
        this.graph = graph;
    }
}
