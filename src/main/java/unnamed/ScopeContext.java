package unnamed;

import java.util.ArrayList;

import org.koin.core.qualifier.Qualifier;

/**
 * A Koin scope as its resolver (TaggedHolder kind 5) reads it: id and qualifier, whether it is the
 * root scope, this thread's stack of parameters, the archetype of scoped definitions, and the
 * scopes linked to it.
 */
public final class ScopeContext {
    public final String id;
    public final Qualifier qualifier;
    public final boolean isRoot;
    public final Archetype archetype;
    public final ThreadLocal parameterStack = new ThreadLocal();
    public final ArrayList<ScopeContext> linkedScopes = new ArrayList<>();

    public ScopeContext(Qualifier qualifier, String id, boolean isRoot, Archetype archetype) {
        this.qualifier = qualifier;
        this.id = id;
        this.isRoot = isRoot;
        this.archetype = archetype;
    }

    /** Links other scopes, which resolution searches when this scope lacks a definition. */
    public void linkTo(ScopeContext... scopes) {
        if (isRoot) {
            throw new IllegalStateException("Can't add scope link to a root scope");
        }
        for (ScopeContext scope : scopes) {
            if (!linkedScopes.contains(scope)) {
                linkedScopes.add(scope);
            }
        }
    }
}
