/*
 * Passes reads through to a wrapped stream and counts the bytes those reads return.
 */
package com.norlavik.data;

import java.io.IOException;
import java.io.InputStream;

// Wraps a stream and counts the bytes read through it.
public class CountingInputStream extends InputStream {
    private InputStream source;
    /**
     * An int, counting only bytes that went through the two read methods overridden here.
     */
    private int count;

    public CountingInputStream(InputStream inputStream) {
        this.count = 0;
        this.source = inputStream;
    }

    public int read() throws IOException {
        int read = this.source.read();
        // End of stream (-1) is not counted; any other result is one byte.
        if (read != -1) {
            this.count++;
        }
        return read;
    }

    public int read(byte[] buffer) throws IOException {
        int read = this.source.read(buffer);
        if (read != -1) {
            // Adds the number of bytes actually read, which may be fewer than the buffer length.
            this.count += read;
        }
        return read;
    }

    public int getBytesRead() {
        return this.count;
    }
}
