/*
 * Gives every instance built with the same name one shared ReentrantLock. The lock is taken from a
 * static name-to-lock registry, and a missing entry is created on first request. trace holds a
 * TaggedHolder of the name only when tracing is asked for, and is null otherwise.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedLockProvider {
   public static final Object registryLock = new Object();
   /**
    * Insertion-ordered registry of locks by name. It is only read or written while registryLock is
    * held.
    */
   public static final LinkedHashMap locksByName = new LinkedHashMap<>();
   public final ReentrantLock lock;
   public final TaggedHolder trace;

   public NamedLockProvider(String name, boolean trace) {
      ReentrantLock lock;
      // The lookup and the insert form one step under registryLock, so two threads asking for a
      // new name at once still get a single lock.
      synchronized (registryLock) {
         LinkedHashMap locksByName = NamedLockProvider.locksByName;
         Object existing = locksByName.get(name);
         if (existing == null) {
            existing = new ReentrantLock();
            locksByName.put(name, existing);
         }
         lock = (ReentrantLock) existing;
      }
      this.lock = lock;
      this.trace = trace ? new TaggedHolder(name) : null;
   }
}
