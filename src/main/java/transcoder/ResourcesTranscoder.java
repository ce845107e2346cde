package transcoder;

import android.content.res.Resources;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import util.GalleryDetailViewContract;

import load.DelayedRunner;

public class ResourcesTranscoder implements ResourceTranscoder {
    private final Resources resources;

    public ResourcesTranscoder(Resources resources) {
        this.resources = (Resources) GalleryDetailViewContract.checkNotNull(resources);
    }

    @Override
    public resource.LoadState transcode(resource.LoadState loadState, DelayedRunner options) {
        // Glide's obtain returns null when given a null resource, so a null input yields null
        // here.
        return LazyBitmapDrawableResource.obtain(this.resources, loadState);
    }
}
