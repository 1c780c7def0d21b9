/*
 * Registers Glide components so GlideUrl loads go first to OssModelLoader and otherwise to an
 * OkHttp stream loader, both sharing the client from HttpClientFactory.
 */
package app.oss.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import httpclient.HttpClientFactory;
import urlloader.OkHttpStreamLoader;

public class OssGlideModule extends LibraryGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Class<GlideUrl> modelClass = GlideUrl.class;
        Class<InputStream> dataClass = InputStream.class;

        OkHttpClient client = HttpClientFactory.getClient();
        // 替换实现OkHttpStreamLoader.Factory
        registry.replace(modelClass, dataClass,
                new OkHttpStreamLoader.Factory(client));

        // OSS 桶内的地址优先由 OssModelLoader 处理
        registry.prepend(GlideUrl.class, InputStream.class,
                new OssModelLoader.OssModelLoaderFactory(client));

        Log.d("App.Glide", "registerComponents: OssGlideModule ");
    }
}
