package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class AbstractSerialEncoder extends AbstractEncoder {
   // Nothing to finish at the end of an element.
   @Override
   public final void endElement(SerialDescriptor descriptor) {
   }

   public AbstractSerialEncoder(HostContext encoder, boolean encodeStructureSeparator) {
      super(encoder, encodeStructureSeparator);
   }
}
