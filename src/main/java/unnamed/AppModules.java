package unnamed;

/**
 * Two singletons are registered under the root qualifier. NoteStore2 is built by ModuleFactory(0)
 * and NoteStoreProvider by ModuleFactory(1).
 */
public abstract class AppModules {
    public static final ModuleBuilder modules;

    static {
        ModuleBuilder moduleBuilder = new ModuleBuilder();
        ModuleFactory factory = new ModuleFactory(0);
        CoreProvider coreProvider = new CoreProvider(new Definition(CoreModule.rootQualifier, ClassReference2.of(NoteStore2.class), null, factory, ScopeKind.Singleton));
        moduleBuilder.add(coreProvider);
        ModuleFactory factory2 = new ModuleFactory(1);
        CoreProvider coreProvider2 = new CoreProvider(new Definition(CoreModule.rootQualifier, ClassReference2.of(NoteStoreProvider.class), null, factory2, ScopeKind.Singleton));
        moduleBuilder.add(coreProvider2);
        modules = moduleBuilder;
    }
}
