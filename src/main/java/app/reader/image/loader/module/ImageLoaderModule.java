package app.reader.image.loader.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import app.stream.url.UrlModel;
import app.stream.url.UrlModelLoader;

/**
 * The app's Glide module: images given as a UrlModel load through UrlStreamFetcher. Glide finds it
 * through com.bumptech.glide.GeneratedAppGlideModuleImpl.
 */
public final class ImageLoaderModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.append(UrlModel.class, InputStream.class, new UrlModelLoader.Factory());
    }
}
