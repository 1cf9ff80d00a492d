/*
 * Builds, once at class initialisation, a Koin module with two singleton definitions in the root
 * scope, each pairing a DependencyFactory variant with the class it is looked up by.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

/**
 * Two singletons are registered under the root qualifier. The sync settings store (NoteRepository)
 * is built by DependencyFactory(0) and NoteStoreProvider by DependencyFactory(1).
 */
public abstract class AppModules {
    /**
     * Holds the finished module and is assigned only after both definitions are indexed.
     */
    public static final Module modules;

    static {
        Module module = new Module();
        DependencyFactory repositoryDefinition = new DependencyFactory(0);
        // There is no qualifier and the list of secondary types is empty, so only a request for
        // NoteRepository itself resolves to this definition.
        SingletonProvider repositoryFactory = new SingletonProvider(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(NoteRepository.class), null, repositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()));
        // Indexing under the primary type is what makes the definition findable by class.
        module.indexPrimaryType(repositoryFactory);
        DependencyFactory storeProviderDefinition = new DependencyFactory(1);
        SingletonProvider storeProviderFactory = new SingletonProvider(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(NoteStoreProvider.class), null, storeProviderDefinition, Kind.Singleton, CollectionsKt.emptyList()));
        module.indexPrimaryType(storeProviderFactory);
        modules = module;
    }
}
