/*
 * Presents a SourceHandle as an InputStream, with kind choosing how it is read. Kind 0 reads a
 * DataBuffer directly and never refills it. Other kinds read a CachedSource: its buffer is
 * refilled from the underlying source 8192 bytes at a time, only when empty. Once it is closed,
 * each read, available and transferTo call goes to SneakyThrows.fail with "closed". close only
 * passes through to the CachedSource.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.internal.Util;

public final class SourceInputStream extends InputStream {
   public final int kind;
   public final SourceHandle source;

   public SourceInputStream(SourceHandle source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   private final void noop() {
   }

   @Override
   public final int read() {
      switch(this.kind) {
      case 0: {
         DataBuffer buffer = (DataBuffer)this.source;
         // Masking with 255 maps byte 0xFF to 255, so only an empty buffer returns -1.
         return buffer.size > 0L ? buffer.readByte() & 255 : -1;
      }
      default: {
         CachedSource cached = (CachedSource)this.source;
         DataBuffer buffer = cached.buffer;
         int result = -1;
         if (!cached.closed) {
            // The source is read only when the buffer is empty; -1 from it means the stream has
            // ended.
            if (buffer.size != 0L || cached.source.read(buffer, 8192L) != -1L) {
               result = buffer.readByte() & 255;
            }
         } else {
            SneakyThrows.fail("closed");
            result = 0;
         }

         return result;
      }
      }
   }

   @Override
   public final int read(byte[] rv, int off, int len) {
      switch(this.kind) {
      case 0:
         return ((DataBuffer)this.source).read(rv, off, len);
      default: {
         CachedSource cached = (CachedSource)this.source;
         DataBuffer buffer = cached.buffer;
         int result;
         if (!cached.closed) {
            // off and len are checked against rv before any refill.
            Util.checkOffsetAndCount(rv.length, off, len);
            // A read may return fewer than len bytes, at most what the buffer holds after one
            // refill.
            result = buffer.size == 0L && cached.source.read(buffer, 8192L) == -1L ? -1 : buffer.read(rv, off, len);
         } else {
            SneakyThrows.fail("closed");
            result = 0;
         }

         return result;
      }
      }
   }

   @Override
   public final int available() {
      switch(this.kind) {
      case 0:
         // Buffers larger than Integer.MAX_VALUE bytes report Integer.MAX_VALUE.
         return (int)Math.min(((DataBuffer)this.source).size, Integer.MAX_VALUE);
      default: {
         CachedSource cached = (CachedSource)this.source;
         int result;
         if (!cached.closed) {
            // Counts only buffered bytes and never reads the source to refill.
            result = (int)Math.min(cached.buffer.size, Integer.MAX_VALUE);
         } else {
            SneakyThrows.fail("closed");
            result = 0;
         }

         return result;
      }
      }
   }

   @Override
   public long transferTo(OutputStream out) throws IOException {
      switch(this.kind) {
      case 1: {
         CachedSource cached = (CachedSource)this.source;
         DataBuffer buffer = cached.buffer;
         long total = 0L;
         if (!cached.closed) {
            // Each pass drains the whole buffer, then refills, until the source returns -1.
            while(buffer.size != 0L || cached.source.read(buffer, 8192L) != -1L) {
               long remaining = buffer.size;
               total += remaining;
               Util.checkOffsetAndCount(remaining, 0L, remaining);
               BufferSegment segment = buffer.head;

               // Writes out each segment and recycles the ones fully consumed.
               while(remaining > 0L) {
                  // Example: remaining 10000 with head pos 0 and limit 8192 copies 8192. The
                  // emptied segment is popped and recycled, and the next segment supplies the
                  // other 1808.
                  int toCopy = (int)Math.min(remaining, (long)(segment.limit - segment.pos));
                  out.write(segment.data, segment.pos, toCopy);
                  int newPos = segment.pos += toCopy;
                  buffer.size = buffer.size - (long)toCopy;
                  remaining -= (long)toCopy;
                  if (newPos == segment.limit) {
                     // head moves on before the segment goes back to the pool.
                     BufferSegment next = buffer.head = segment.pop();
                     BufferSegmentPool.recycle(segment);
                     segment = next;
                  }
               }
            }

            return total;
         }

         SneakyThrows.fail("closed");
         return total;
      }
      default:
         // Kind 0 uses InputStream's own transferTo, which reads through read(byte[], int, int).
         return super.transferTo(out);
      }
   }

   @Override
   public final void close() {
      switch(this.kind) {
      case 0:
         // A plain buffer has nothing to close.
         break;
      default:
         ((CachedSource)this.source).close();
         break;
      }
   }

   @Override
   public final String toString() {
      switch(this.kind) {
      case 0:
         return this.source + ".inputStream()";
      default:
         return this.source + ".inputStream()";
      }
   }
}
