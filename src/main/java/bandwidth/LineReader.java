/*
 * Reads a FileInputStream line by line through a 512-byte buffer. Its position and length persist
 * between calls, so skipLine and readLine can be mixed on the same input. Refills happen inside
 * the scan loops, so one line may span several reads.
 */
package bandwidth;

import java.io.FileInputStream;
import java.io.IOException;

class LineReader {
    private byte[] buffer = new byte[512];
    private FileInputStream input;
    private int length;
    private int position;

    public LineReader() {
    }

    /**
     * Must be called before any read; zeroing length and position makes the first call fill the
     * buffer.
     */
    public void setInput(FileInputStream input) {
        this.input = input;
        this.length = 0;
        this.position = 0;
    }

    public void skipLine() throws IOException {
        if (this.position >= this.length) {
            this.length = this.input.read(this.buffer);
            this.position = 0;
        }
        // A length of -1 marks the end of the stream, and that check comes first so the buffer is
        // not indexed after it.
        while (this.length != -1 && this.buffer[this.position] != '\n') {
            this.position++;
            if (this.position >= this.length) {
                this.length = this.input.read(this.buffer);
                this.position = 0;
            }
        }
        // Steps over the newline so the next call starts on the following line.
        this.position++;
    }

    /**
     * Copies bytes into data until a '\n', which is not copied, or until data is full, and returns
     * the count; it returns -1 if the stream ends during the call.
     */
    public int readLine(byte[] data) throws IOException {
        if (this.position >= this.length) {
            this.length = this.input.read(this.buffer);
            this.position = 0;
        }
        int copied = 0;
        while (this.length != -1 && copied < data.length) {
            byte c = this.buffer[this.position];
            if (c == '\n') {
                break;
            }
            data[copied] = c;
            this.position++;
            if (this.position >= this.length) {
                this.length = this.input.read(this.buffer);
                this.position = 0;
            }
            copied++;
        }
        this.position++;
        if (this.length == -1) {
            return -1;
        }
        return copied;
    }
}
