package unnamed;

import androidx.media3.common.C;
import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.decoder.DecoderOutputBuffer;

import java.util.ArrayDeque;

/**
 * media3's SimpleDecoder: a decoder that decodes on its own DecoderThread. The player dequeues an
 * input buffer, fills and queues it; the thread's decode() turns each queued input buffer into an
 * output buffer that the player dequeues. decode() is public here because DecoderThread calls it.
 */
public abstract class SimpleDecoder<I extends DecoderInputBuffer, O extends DecoderOutputBuffer, E extends DecoderException> {
    public final Object lock = new Object();
    public final DecoderThread decodeThread;
    public final ArrayDeque<I> queuedInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<O> queuedOutputBuffers = new ArrayDeque<>();
    public final I[] availableInputBuffers;
    public final O[] availableOutputBuffers;
    public int availableInputBufferCount;
    public int availableOutputBufferCount;
    public I dequeuedInputBuffer;
    public E exception;
    public boolean flushed;
    public boolean released;
    public int skippedOutputBufferCount;

    public SimpleDecoder(I[] inputBuffers, O[] outputBuffers) {
        this.availableInputBuffers = inputBuffers;
        this.availableInputBufferCount = inputBuffers.length;
        for (int i = 0; i < inputBuffers.length; i++) {
            inputBuffers[i] = createInputBuffer();
        }
        this.availableOutputBuffers = outputBuffers;
        this.availableOutputBufferCount = outputBuffers.length;
        for (int i = 0; i < outputBuffers.length; i++) {
            outputBuffers[i] = createOutputBuffer();
        }
        this.decodeThread = new DecoderThread(this);
        this.decodeThread.start();
    }

    public abstract I createInputBuffer();

    public abstract O createOutputBuffer();

    public abstract E createUnexpectedDecodeException(Throwable error);

    /** Decodes one buffer; reset is true for the first buffer after a flush. Returns an error or null. */
    public abstract E decode(I inputBuffer, O outputBuffer, boolean reset);

    public final I dequeueInputBuffer() throws E {
        synchronized (this.lock) {
            maybeThrowException();
            if (this.availableInputBufferCount == 0) {
                this.dequeuedInputBuffer = null;
            } else {
                this.dequeuedInputBuffer = this.availableInputBuffers[--this.availableInputBufferCount];
            }
            return this.dequeuedInputBuffer;
        }
    }

    public final void queueInputBuffer(I inputBuffer) throws E {
        synchronized (this.lock) {
            maybeThrowException();
            if (inputBuffer != this.dequeuedInputBuffer) {
                throw new IllegalArgumentException("Not the dequeued input buffer");
            }
            this.queuedInputBuffers.addLast(inputBuffer);
            this.dequeuedInputBuffer = null;
            // The decode thread may be waiting for input.
            this.lock.notify();
        }
    }

    public final O dequeueOutputBuffer() throws E {
        synchronized (this.lock) {
            maybeThrowException();
            return this.queuedOutputBuffers.isEmpty() ? null : this.queuedOutputBuffers.removeFirst();
        }
    }

    /** Called by an output buffer's release(): the buffer goes back to the free ones. */
    public void releaseOutputBuffer(O outputBuffer) {
        synchronized (this.lock) {
            outputBuffer.clear();
            this.availableOutputBuffers[this.availableOutputBufferCount++] = outputBuffer;
            // The decode thread may be waiting for a free output buffer.
            this.lock.notify();
        }
    }

    public void release() {
        synchronized (this.lock) {
            this.released = true;
            this.lock.notify();
        }
        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Decodes the next queued input buffer, waiting for one and for a free output buffer. Returns
     * false once the decoder is released or a decode error is stored, which ends the thread.
     */
    public final boolean decode() throws InterruptedException {
        I inputBuffer;
        O outputBuffer;
        boolean resetDecoder;
        synchronized (this.lock) {
            while (!this.released && (this.queuedInputBuffers.isEmpty() || this.availableOutputBufferCount == 0)) {
                this.lock.wait();
            }
            if (this.released) {
                return false;
            }
            inputBuffer = this.queuedInputBuffers.removeFirst();
            outputBuffer = this.availableOutputBuffers[--this.availableOutputBufferCount];
            resetDecoder = this.flushed;
            this.flushed = false;
        }
        if (inputBuffer.isEndOfStream()) {
            outputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
        } else {
            outputBuffer.timeUs = inputBuffer.timeUs;
            if (inputBuffer.isFirstSample()) {
                outputBuffer.addFlag(C.BUFFER_FLAG_FIRST_SAMPLE);
            }
            E error;
            try {
                error = decode(inputBuffer, outputBuffer, resetDecoder);
            } catch (RuntimeException | OutOfMemoryError e) {
                error = createUnexpectedDecodeException(e);
            }
            if (error != null) {
                synchronized (this.lock) {
                    this.exception = error;
                }
                return false;
            }
        }
        synchronized (this.lock) {
            if (this.flushed) {
                outputBuffer.release();
            } else if (outputBuffer.shouldBeSkipped) {
                this.skippedOutputBufferCount++;
                outputBuffer.release();
            } else {
                outputBuffer.skippedOutputBufferCount = this.skippedOutputBufferCount;
                this.skippedOutputBufferCount = 0;
                this.queuedOutputBuffers.addLast(outputBuffer);
            }
            inputBuffer.clear();
            this.availableInputBuffers[this.availableInputBufferCount++] = inputBuffer;
        }
        return true;
    }

    private void maybeThrowException() throws E {
        if (this.exception != null) {
            throw this.exception;
        }
    }
}
