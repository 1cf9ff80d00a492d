package unnamed;

public final class AudioWriteException extends Exception
{
    public final boolean recoverable;
    public final int errorCode;
    public final AudioFormatInfo format;
    
    /**
     * The message holds the fixed prefix plus errorCode. Format and recoverable are kept for
     * callers.
     */
    public AudioWriteException(final int errorCode, final AudioFormatInfo format, final boolean recoverable) {
        super(StringFormatter.format("AudioTrack write failed: ", errorCode));
        this.recoverable = recoverable;
        this.errorCode = errorCode;
        this.format = format;
    }
}
