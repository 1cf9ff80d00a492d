package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.modules.SerializersModule;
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
     * The encoder of a structure met inside current: maps, classes and objects as flow maps
     * ("{ a: 1 }"), lists as flow sequences ("[1, 2]").
     */
    public CompositeEncoder beginStructure(AbstractEncoder current, SerialDescriptor descriptor) {
        SerialKind kind = descriptor.getKind();
        if (kind == StructureKind.LIST.INSTANCE) {
            writer.level++;
            return new FlowSequenceEncoder(this, false);
        }
        if (kind == StructureKind.MAP.INSTANCE || kind == StructureKind.CLASS.INSTANCE || kind == StructureKind.OBJECT.INSTANCE) {
            writer.level++;
            return new PrettyJsonWriter(this, false);
        }
        throw new IllegalArgumentException("Yaml encoder: unsupported structure kind " + kind + " of " + descriptor.getSerialName());
    }
}
