/*
 * Checked exception for a failed AudioTrack write, carrying the error code, the Format being
 * written and whether the caller may recover.
 */
package unnamed;

import androidx.media3.common.Format;

public final class AudioWriteException extends Exception
{
    public final boolean recoverable;
    public final int errorCode;
    public final Format format;
    
    public AudioWriteException(final int errorCode, final Format format, final boolean recoverable) {
        super("AudioTrack write failed: " + errorCode);
        this.recoverable = recoverable;
        this.errorCode = errorCode;
        this.format = format;
    }
}
