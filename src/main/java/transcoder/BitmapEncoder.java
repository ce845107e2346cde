package transcoder;

import android.graphics.Bitmap;

import load.DelayedRunner;

import java.io.ByteArrayOutputStream;

public class BitmapEncoder implements ResourceTranscoder {
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapEncoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    @Override
    public resource.LoadState transcode(resource.LoadState loadState, DelayedRunner options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) loadState.get()).compress(this.format, this.quality, byteArrayOutputStream);
        // This runs after compress, so the bitmap is still in place while it is encoded.
        loadState.recycle();
        return new bytes.ArchivedTabFragment(byteArrayOutputStream.toByteArray());
    }

    public BitmapEncoder(Bitmap.CompressFormat compressFormat, int quality) {
        this.format = compressFormat;
        this.quality = quality;
    }
}
