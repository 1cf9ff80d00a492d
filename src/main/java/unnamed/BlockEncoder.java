package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class BlockEncoder extends AbstractEncoder {
   // Nothing to finish at the end of an element.
   @Override
   public final void endElement(SerialDescriptor descriptor) {
   }

   public BlockEncoder(HostContext encoder, boolean encodeStructureSeparator) {
      super(encoder, encodeStructureSeparator);
   }
}
