/*
 * Routes a drawable resource to one of two delegate transcoders based on its runtime type. A
 * bitmap drawable is rewrapped as a pooled bitmap resource for the bitmap transcoder. Other
 * drawable types get no delegate at all.
 */
package transcoder;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;

public final class DrawableTranscoder implements ResourceTranscoder {
    private final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    private final ResourceTranscoder bitmapTranscoder;
    private final ResourceTranscoder drawableTranscoder;

    public DrawableTranscoder(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, ResourceTranscoder bitmapTranscoder, ResourceTranscoder drawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.drawableTranscoder = drawableTranscoder;
    }

    /**
     * Returns its argument unchanged; it only retypes the resource at the call site.
     */
    private static com.bumptech.glide.load.engine.Resource asResource(com.bumptech.glide.load.engine.Resource resource) {
        return resource;
    }

    @Override
    public com.bumptech.glide.load.engine.Resource transcode(com.bumptech.glide.load.engine.Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            // BitmapResource.obtain wraps the drawable's bitmap together with the pool, so the
            // bitmap transcoder receives a bitmap resource instead of the drawable resource.
            return this.bitmapTranscoder.transcode(com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        }
        // GifDrawable instances go to the drawable transcoder, with the original resource
        // passed unchanged.
        if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            return this.drawableTranscoder.transcode(asResource(resource), options);
        }
        // Any other drawable type, for example a ColorDrawable, yields null, so callers must
        // handle a null result.
        return null;
    }
}
