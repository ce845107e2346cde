package transcoder;

import com.bumptech.glide.load.Options;

public class ByteBufferTranscoder implements ResourceTranscoder {
    @Override
    public com.bumptech.glide.load.engine.Resource transcode(com.bumptech.glide.load.engine.Resource resource, Options options) {
        // The content must be a GifDrawable, or the cast throws ClassCastException.
        return new com.bumptech.glide.load.resource.bytes.BytesResource(com.bumptech.glide.util.ByteBufferUtil.toBytes(((com.bumptech.glide.load.resource.gif.GifDrawable) resource.get()).getBuffer()));
    }
}
