/*
 * Returns its input resource unchanged. One shared instance serves every lookup in which the
 * source class already fits the target, and TranscoderRegistry hands that instance out.
 */
package transcoder;

import com.bumptech.glide.load.Options;

public class IdentityTranscoder implements ResourceTranscoder {
    private static final IdentityTranscoder instance = new IdentityTranscoder();

    public static ResourceTranscoder getInstance() {
        return instance;
    }

    @Override
    public com.bumptech.glide.load.engine.Resource transcode(com.bumptech.glide.load.engine.Resource resource, Options options) {
        return resource;
    }
}
