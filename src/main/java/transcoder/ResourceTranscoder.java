/*
 * Declares how a Glide resource is converted into another resource using decoding options.
 */
package transcoder;

import com.bumptech.glide.load.Options;

public interface ResourceTranscoder {
    com.bumptech.glide.load.engine.Resource transcode(com.bumptech.glide.load.engine.Resource resource, Options options);
}
