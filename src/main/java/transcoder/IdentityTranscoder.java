package transcoder;

import load.DelayedRunner;

public class IdentityTranscoder implements ResourceTranscoder {
    private static final IdentityTranscoder instance = new IdentityTranscoder();

    public static ResourceTranscoder getInstance() {
        return instance;
    }

    @Override
    public resource.LoadState transcode(resource.LoadState loadState, DelayedRunner options) {
        // Returns the input unchanged and produces no new resource.
        return loadState;
    }
}
