package unnamed;

import net.mamoe.yamlkt.Yaml;

public abstract class YamlDefaults {
    /**
     * Built once at class load: provides yamlkt's default Yaml.
     */
    public static final ValueProvider DEFAULT_YAML;

    static {
        Yaml yaml = Yaml.Default;
        DEFAULT_YAML = () -> yaml;
    }
}
