package transcoder;

import load.DelayedRunner;

public class ByteBufferTranscoder implements ResourceTranscoder {
    @Override
    public resource.LoadState transcode(resource.LoadState loadState, DelayedRunner options) {
        // The content must be a drawables.LoadState, or the cast throws ClassCastException.
        return new bytes.ArchivedTabFragment(util.ByteBufferUtils.toBytes(((drawables.LoadState) loadState.get()).getBuffer()));
    }
}
