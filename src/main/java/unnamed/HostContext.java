package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.modules.SerializersModule;
import net.mamoe.yamlkt.YamlBuilder;
import net.mamoe.yamlkt.YamlConfigurationInternal;

/**
 * yamlkt's YamlEncoder, the state its structure encoders share: the configuration, the serializers
 * module, the writer of the YAML text and the scratch buffer of string quoting. beginStructure picks the encoder of each structure.
 */
public final class HostContext {
    public final YamlConfigurationInternal configuration;
    public final SerializersModule serializersModule;
    public final IndentWriter writer;
    /** Scratch buffer of string quoting (YamlScalars.chooseScalarStyle). */
    public final TextBuffer escapeBuffer = new TextBuffer();

    public HostContext(YamlConfigurationInternal configuration, SerializersModule serializersModule, IndentWriter writer) {
        this.configuration = configuration;
        this.serializersModule = serializersModule;
        this.writer = writer;
    }

    /**
     * The encoder of a structure met inside current: maps, classes and objects in the configured
     * style, block ("a: 1" lines) or flow ("{ a: 1 }"), and always flow inside a flow structure;
     * lists as flow sequences ("[1, 2]").
     */
    public CompositeEncoder beginStructure(AbstractEncoder current, SerialDescriptor descriptor) {
        SerialKind kind = descriptor.getKind();
        YamlBuilder.MapSerialization style;
        if (kind == StructureKind.MAP.INSTANCE) {
            style = configuration.mapSerialization;
        } else if (kind == StructureKind.CLASS.INSTANCE || kind == StructureKind.OBJECT.INSTANCE) {
            style = configuration.classSerialization;
        } else if (kind == StructureKind.LIST.INSTANCE) {
            writer.level++;
            return new FlowSequenceEncoder(this, false);
        } else {
            throw new IllegalArgumentException("Yaml encoder: unsupported structure kind " + kind + " of " + descriptor.getSerialName());
        }
        writer.level++;
        if (style == YamlBuilder.MapSerialization.FLOW_MAP || current instanceof FlowEncoder) {
            return new FlowMapOrClassEncoder(this, false);
        }
        return new BlockMapOrClassEncoder(this, current);
    }
}
