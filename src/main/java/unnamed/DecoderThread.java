/*
 * Runs a SimpleDecoder on its own named thread, calling decode repeatedly until it returns false.
 */
package unnamed;

public final class DecoderThread extends Thread {
   public final SimpleDecoder decoder;

   public DecoderThread(SimpleDecoder decoder) {
      super("ExoPlayer:SimpleDecoder");
      this.decoder = decoder;
   }

   @Override
   public final void run() {
      while(true) {
         boolean hasMoreWork;
         try {
            hasMoreWork = this.decoder.decode();
         } catch (InterruptedException e) {
            // Interruption is not handled here; it ends the thread with an unchecked exception.
            throw new IllegalStateException(e);
         }

         if (!hasMoreWork) {
            return;
         }
      }
   }
}
