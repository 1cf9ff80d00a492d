package unnamed;

import org.koin.core.qualifier.Qualifier;

/**
 * Koin's TypeQualifier: a scope qualifier named after a class; scopes of that archetype share the
 * definitions declared for it.
 */
public final class Archetype implements Qualifier {
    public final ClassReference type;

    public Archetype(ClassReference type) {
        this.type = type;
    }

    @Override
    public String getValue() {
        return type.getQualifiedName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Archetype && getValue().equals(((Archetype) other).getValue());
    }

    @Override
    public int hashCode() {
        return getValue().hashCode();
    }

    @Override
    public String toString() {
        return "q:'" + getValue() + "'";
    }
}
