package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import sun.misc.Unsafe;

public abstract class CountedNode extends TreeNode implements ReferenceCounter {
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
         countOffset = UnsafeHolder.unsafe.objectFieldOffset(CountedNode.class.getDeclaredField("cleanedAndPointers$volatile"));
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

   public abstract void onSlotRemoved(int index, RemovalListener listener);

   @Override
   public final boolean isFull() {
      // Full means no pointers remain and every slot is cleaned. A node without a parent never
      // counts as full.
      return UnsafeHolder.unsafe.getIntVolatile(this, countOffset) == this.getMaxSlots() && this.getParent() != null;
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
         unsafe = UnsafeHolder.unsafe;
         offset = countOffset;
         current = unsafe.getIntVolatile(this, offset);
         boolean canAcquire;
         if (current == this.getMaxSlots() && this.getParent() != null) {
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
         this.onEmpty();
      }

   }

   public final boolean release() {
      boolean result;
      if (countUpdater.addAndGet(this, '\uffff' << 16) == this.getMaxSlots() && this.getParent() != null) {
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
