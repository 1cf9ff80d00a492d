package unnamed;

import kotlin.collections.CollectionsKt;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

/**
 * Two singletons are registered under the root qualifier. The sync settings store (NoteRepository)
 * is built by DependencyFactory(0) and NoteStoreProvider by DependencyFactory(1).
 */
public abstract class AppModules {
    public static final Module modules;

    static {
        Module moduleBuilder = new Module();
        DependencyFactory factory = new DependencyFactory(0);
        SingletonProvider coreProvider = new SingletonProvider(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), ClassReference2.of(NoteRepository.class), null, factory, Kind.Singleton, CollectionsKt.emptyList()));
        moduleBuilder.indexPrimaryType(coreProvider);
        DependencyFactory factory2 = new DependencyFactory(1);
        SingletonProvider coreProvider2 = new SingletonProvider(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), ClassReference2.of(NoteStoreProvider.class), null, factory2, Kind.Singleton, CollectionsKt.emptyList()));
        moduleBuilder.indexPrimaryType(coreProvider2);
        modules = moduleBuilder;
    }
}
