/*
 * Asks each image header parser in list order for an image's orientation or its image type,
 * reading from a file descriptor, an InputStream or a ByteBuffer. Each public method wraps its
 * source in a g_2 or h_2 callback that runs one parser and then puts the source back at its start.
 * d and h loop over the parsers and return the first answer that is not -1 or UNKNOWN. The rewind
 * after every attempt is what lets each later parser read the header from the first byte again.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ArrayPool;
import util.ByteBufferUtils;

public abstract class a_2 {
    /**
     * Runs one parser for orientation; d treats -1 as "not recognised".
     */
    private interface g_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Runs one parser for image type; h treats UNKNOWN as "not recognised".
     */
    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public static int a(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream recyclableBufferedStream = null;
                try {
                    // A fresh stream is opened over the rewound descriptor for each parser, so
                    // every parser starts at offset 0.
                    recyclableBufferedStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return imageHeaderParser.getOrientation(recyclableBufferedStream, arrayPool);
                } finally {
                    if (recyclableBufferedStream != null) {
                        // Returns the stream's buffer to the array pool even when the parser
                        // throws.
                        recyclableBufferedStream.release();
                    }
                    // Rewinds once more after the attempt, so the next parser or a later reader
                    // sees the descriptor at its start.
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    public static int b(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        // A null stream gives -1 without consulting any parser.
        if (inputStream == null) {
            return -1;
        }
        // reset() below needs mark support, and wrapping in RecyclableBufferedInputStream provides
        // it.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        final InputStream inputStream2 = inputStream;
        // 5242880 is 5 * 1024 * 1024 bytes; under the InputStream contract, reset is only sure to
        // work if parsers read no more than this past the mark.
        inputStream2.mark(5242880);
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(inputStream2, arrayPool);
                } finally {
                    // Runs in finally, so the stream goes back to the mark even if the parser
                    // throws; the exception still propagates.
                    inputStream2.reset();
                }
            }
        });
    }

    public static int c(List<ImageHeaderParser> list, final ByteBuffer byteBuffer, final ArrayPool arrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(byteBuffer, arrayPool);
                } finally {
                    // Puts the buffer position back to its start for the next parser.
                    ByteBufferUtils.rewind(byteBuffer);
                }
            }
        });
    }

    // Returns the first orientation that a parser recognises, or -1.
    private static int d(List<ImageHeaderParser> list, g_2 orientationParser) throws IOException {
        // For example, with parsers [A, B], where A returns -1 and B returns 6, the result is 6
        // and later parsers are not called. An empty list gives -1. An IOException from any parser
        // ends the loop and propagates.
        int size = list.size();
        for (int i3 = 0; i3 < size; i3++) {
            int parseOrientation = orientationParser.a(list.get(i3));
            if (parseOrientation != -1) {
                return parseOrientation;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType e(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedInputStream recyclableBufferedStream = null;
                try {
                    // getType takes no array pool, unlike getOrientation, but the wrapping stream
                    // still borrows its buffer from the pool.
                    recyclableBufferedStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return imageHeaderParser.getType(recyclableBufferedStream);
                } finally {
                    if (recyclableBufferedStream != null) {
                        recyclableBufferedStream.release();
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            // A null stream is reported as UNKNOWN rather than throwing.
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        final InputStream inputStream2 = inputStream;
        inputStream2.mark(5242880);
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(inputStream2);
                } finally {
                    inputStream2.reset();
                }
            }
        });
    }

    /**
     * No array pool is taken here, since getType(ByteBuffer) is called without one.
     */
    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(byteBuffer);
                } finally {
                    ByteBufferUtils.rewind(byteBuffer);
                }
            }
        });
    }

    // Returns the first type that a parser recognises, or UNKNOWN.
    private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> list, h_2 typeParser) throws IOException {
        int size = list.size();
        for (int i3 = 0; i3 < size; i3++) {
            // The first parser to return anything other than UNKNOWN decides the result. An empty
            // list or all-UNKNOWN answers fall through to UNKNOWN.
            ImageHeaderParser.ImageType parseType = typeParser.a(list.get(i3));
            if (parseType != ImageHeaderParser.ImageType.UNKNOWN) {
                return parseType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
