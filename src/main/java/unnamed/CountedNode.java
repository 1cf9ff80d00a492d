package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.NotCompleted;
import kotlinx.coroutines.internal.ConcurrentLinkedListNode;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import sun.misc.Unsafe;

public abstract class CountedNode extends ConcurrentLinkedListNode implements NotCompleted {
   public final long sequence;
   /**
    * The updater and countOffset both address the same volatile field, so CAS and atomic adds stay
    * consistent.
    */
   public static final AtomicIntegerFieldUpdater countUpdater = AtomicIntegerFieldUpdater.newUpdater(CountedNode.class, "cleanedAndPointers$volatile");
   private volatile int cleanedAndPointers$volatile;
   public static final long countOffset;

   static {
      try {
         countOffset = UnsafeAccess.UNSAFE.objectFieldOffset(CountedNode.class.getDeclaredField("cleanedAndPointers$volatile"));
      } catch (Throwable thrown) {
         // Reflection failures escape as unchecked throwables from class initialisation.
         throw rethrow(thrown);
      }
   }

   public CountedNode(long sequence, CountedNode parent, int pointers) {
      super(parent);
      this.sequence = sequence;
      // Pointers sit in the upper 16 bits and cleaned slots in the lower 16. Two pointers give 2
      // << 16 = 131072.
      this.cleanedAndPointers$volatile = pointers << 16;
   }

   public abstract int getMaxSlots();

   public abstract void onSlotRemoved(int index, Throwable cause, CoroutineContext context);

   @Override
   public final boolean isRemoved() {
      // Full means no pointers remain and every slot is cleaned. The tail node (no next yet)
      // never counts as removed.
      return UnsafeAccess.UNSAFE.getIntVolatile(this, countOffset) == this.getMaxSlots() && this.getNext() != null;
   }

   /**
    * Adds one pointer (65536 = 1 << 16) by CAS, retrying on contention. Returns false without
    * changing anything once the node is full.
    */
   public final boolean tryAcquire() {
      Unsafe unsafe;
      long offset;
      int current;
      do {
         unsafe = UnsafeAccess.UNSAFE;
         offset = countOffset;
         current = unsafe.getIntVolatile(this, offset);
         boolean canAcquire;
         if (current == this.getMaxSlots() && this.getNext() != null) {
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

   public final void retain() {
      // Counts one cleaned slot, and calls onEmpty exactly when the word reaches max slots.
      if (countUpdater.incrementAndGet(this) == this.getMaxSlots()) {
         this.remove();
      }

   }

   public final boolean release() {
      boolean result;
      if (countUpdater.addAndGet(this, '\uffff' << 16) == this.getMaxSlots() && this.getNext() != null) {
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
