/*
 * Static factory returning Glide's RequestManager bound to the given context; the class itself
 * cannot be instantiated.
 */
package modules;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Provides the image loader injected into the activities and fragments. */
public final class ImageLoaderModule {
    private ImageLoaderModule() {
    }

    public static RequestManager provideRequestManager(Context context) {
        return Glide.with(context);
    }
}
