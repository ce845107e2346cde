package transcoder;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import load.DelayedRunner;

public final class DrawableTranscoder implements ResourceTranscoder {
    private final bitmappool.ImageUrlHelper bitmapPool;
    private final ResourceTranscoder bitmapTranscoder;
    private final ResourceTranscoder drawableTranscoder;

    public DrawableTranscoder(bitmappool.ImageUrlHelper bitmapPool, ResourceTranscoder bitmapTranscoder, ResourceTranscoder drawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.drawableTranscoder = drawableTranscoder;
    }

    /**
     * Returns the argument unchanged. Only its static type matters at the call site.
     */
    private static resource.LoadState asResource(resource.LoadState loadState) {
        return loadState;
    }

    @Override
    public resource.LoadState transcode(resource.LoadState loadState, DelayedRunner options) {
        Drawable drawable = (Drawable) loadState.get();
        // Drawables backed by a bitmap are re-wrapped as a pooled bitmap resource and sent to the
        // bitmap transcoder.
        if (drawable instanceof BitmapDrawable) {
            return this.bitmapTranscoder.transcode(com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        }
        // drawables.LoadState instances go to the drawable transcoder, with the original resource
        // passed unchanged.
        if (drawable instanceof drawables.LoadState) {
            return this.drawableTranscoder.transcode(asResource(loadState), options);
        }
        // Any other drawable type yields null, and callers must handle that.
        return null;
    }
}
