/*
 * Static wrappers over android.system.Os for closing, duplicating and seeking a file descriptor.
 * Each passes its arguments straight through and lets any ErrnoException propagate.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class FileDescriptorOps {

	public static void close(FileDescriptor fd) throws ErrnoException {
		Os.close(fd);
	}

	public static FileDescriptor duplicate(FileDescriptor fd) throws ErrnoException {
		return Os.dup(fd);
	}

	public static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
		return Os.lseek(fd, offset, whence);
	}

}
