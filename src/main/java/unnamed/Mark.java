package unnamed;

/** A position in the source that YamlScalars' plain-scalar reader moves while it reads. */
public final class Mark {
    public int position;
}
