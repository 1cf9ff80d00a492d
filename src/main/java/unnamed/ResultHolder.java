package unnamed;

/** What YamlScalars' plain-scalar reader found so far: whether the scalar spans several lines. */
public final class ResultHolder {
    public boolean multiline;
}
