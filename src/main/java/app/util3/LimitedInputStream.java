/*
 * Caps reads and skips after mark. limit holds the bytes still allowed and goes down by the amount
 * each operation actually consumed. Once it reaches 0, reads return -1 and skips return 0. reset
 * puts the stream back to unlimited.
 */
package app.util3;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} wrapper that, after {@link #mark(int)}, limits reads and skips to the
 * mark's read limit until {@link #reset()} is called.
 */
public class LimitedInputStream extends FilterInputStream {

    /**
     * Integer.MIN_VALUE is the sentinel for "no mark active", meaning no cap.
     */
    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(@NonNull InputStream in) {
        super(in);
    }

    /**
     * Returns -1 when the budget is used up, otherwise the smaller of the request and the
     * remaining limit. For example, with limit 5 a request for 8 becomes 5, and with no mark it
     * stays 8.
     */
    public final long clampToLimit(long readSize) {
        if (limit == 0) {
            return -1;
        }

        if (limit != Integer.MIN_VALUE && readSize > limit) {
            return limit;
        }

        return readSize;
    }

    @Override
    public int available() throws IOException {
        if (limit == Integer.MIN_VALUE) {
            return super.available();
        }

        // Never reports more bytes than the remaining budget.
        return Math.min(limit, super.available());
    }

    public final void consume(long readBytes) {
        // Nothing is deducted when there is no mark, or when the underlying operation returned -1
        // for end of stream.
        if (limit != Integer.MIN_VALUE && readBytes != -1) {
            limit -= readBytes;
        }
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        // Delegates first, then starts a budget equal to the read limit.
        limit = readlimit;
    }

    @Override
    public int read() throws IOException {
        long readSize = clampToLimit(1);

        if (readSize == -1) {
            return -1;
        }

        int readBytes = super.read();
        consume(1);

        return readBytes;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // Clearing the cap after the underlying reset lets the bytes re-read after the mark be
        // read freely.
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long readSize = clampToLimit(byteCount);

        if (readSize == -1) {
            return 0;
        }

        long readBytes = super.skip(readSize);
        consume(readBytes);

        return readBytes;
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        long byteCountLong = clampToLimit(byteCount);

        if (byteCountLong == -1) {
            return -1;
        }

        byteCount = (int) byteCountLong;
        // Asks the underlying stream for at most the clamped count and charges only the bytes it
        // actually returned.
        int readBytes = super.read(buffer, byteOffset, byteCount);
        consume(readBytes);

        return readBytes;
    }
}
