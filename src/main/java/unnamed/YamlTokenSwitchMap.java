package unnamed;

/** The when-mapping of YamlFlowSequenceDecoder: a case number for each YamlToken, 0 for the rest. */
public final class YamlTokenSwitchMap {
    public static final int[] $SwitchMap$unnamed$YamlToken = new int[YamlToken.values().length];

    static {
        YamlToken[] order = {YamlToken.COMMA, YamlToken.LIST_END, YamlToken.LIST_BEGIN, YamlToken.MAP_BEGIN,
                YamlToken.STRING_NULL, YamlToken.STRING, YamlToken.MULTILINE_LIST_FLAG};
        for (int i = 0; i < order.length; i++) {
            $SwitchMap$unnamed$YamlToken[order[i].ordinal()] = i + 1;
        }
    }

    private YamlTokenSwitchMap() {
    }
}
