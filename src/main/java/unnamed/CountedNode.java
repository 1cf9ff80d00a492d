package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.NotCompleted;
import kotlinx.coroutines.internal.ConcurrentLinkedListNode;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import sun.misc.Unsafe;

public abstract class CountedNode extends ConcurrentLinkedListNode implements NotCompleted {
   public final long id;
   /**
    * The updater and cleanedAndPointersOffset both address the same volatile field, so CAS and atomic adds stay
    * consistent.
    */
   public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(CountedNode.class, "cleanedAndPointers$volatile");
   private volatile int cleanedAndPointers$volatile;
   public static final long cleanedAndPointersOffset;

   static {
      try {
         cleanedAndPointersOffset = UnsafeAccess.UNSAFE.objectFieldOffset(CountedNode.class.getDeclaredField("cleanedAndPointers$volatile"));
      } catch (Throwable thrown) {
         // Reflection failures escape as unchecked throwables from class initialisation.
         throw rethrow(thrown);
      }
   }

   public CountedNode(long id, CountedNode parent, int pointers) {
      super(parent);
      this.id = id;
      // Pointers sit in the upper 16 bits and cleaned slots in the lower 16. Two pointers give 2
      // << 16 = 131072.
      this.cleanedAndPointers$volatile = pointers << 16;
   }

   public abstract int getNumberOfSlots();

   public abstract void onCancellation(int index, Throwable cause, CoroutineContext context);

   @Override
   public final boolean isRemoved() {
      // Full means no pointers remain and every slot is cleaned. The tail node (no next yet)
      // never counts as removed.
      return UnsafeAccess.UNSAFE.getIntVolatile(this, cleanedAndPointersOffset) == this.getNumberOfSlots() && this.getNext() != null;
   }

   /**
    * Adds one pointer (65536 = 1 << 16) by CAS, retrying on contention. Returns false without
    * changing anything once the node is full.
    */
   public final boolean tryIncPointers() {
      Unsafe unsafe;
      long offset;
      int current;
      do {
         unsafe = UnsafeAccess.UNSAFE;
         offset = cleanedAndPointersOffset;
         current = unsafe.getIntVolatile(this, offset);
         boolean canAcquire;
         if (current == this.getNumberOfSlots() && this.getNext() != null) {
            canAcquire = false;
         } else {
            canAcquire = true;
         }

         if (!canAcquire) {
            return false;
         }
      } while (!unsafe.compareAndSwapInt(this, offset, current, current + 65536));

      return true;
   }

   public final void onSlotCleaned() {
      // Counts one cleaned slot, and calls remove exactly when the word reaches max slots.
      if (cleanedAndPointersUpdater.incrementAndGet(this) == this.getNumberOfSlots()) {
         this.remove();
      }

   }

   public final boolean decPointers() {
      boolean result;
      if (cleanedAndPointersUpdater.addAndGet(this, '\uffff' << 16) == this.getNumberOfSlots() && this.getNext() != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   // Rethrows any throwable without declaring it, so the static initializer can surface reflection failures.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
