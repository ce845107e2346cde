package transcoder;

import load.DelayedRunner;

public interface ResourceTranscoder {
    /**
     * Implementations may return null or the input itself instead of a new resource.
     */
    resource.LoadState transcode(resource.LoadState loadState, DelayedRunner options);
}
