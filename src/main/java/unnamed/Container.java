package unnamed;

/**
 * The Koin container as its resolver sees it: the registry of definitions, and the resolver
 * (TaggedHolder kind 5) that looks instances up in it.
 */
public final class Container {
    public final MultiHolder registry = new MultiHolder();
    public final TaggedHolder resolver = new TaggedHolder(this);
}
