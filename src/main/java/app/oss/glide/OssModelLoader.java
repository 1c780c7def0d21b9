/*
 * Glide model loader that claims GlideUrl models for OSS download and hands each claimed load to a
 * new OssGlideFetcher. handles runs first. With a cached token and OSS config, it accepts only
 * URLs whose parsed bucket is non-empty and listed in the token; with no token or config, it
 * accepts every URL. At load time the fetcher repeats its own bucket check and falls back to a
 * direct fetch when that check fails.
 */
package app.oss.glide;

import com.lordavo.mobile.business.alioss.FileTokenObject;
import com.lordavo.mobile.business.alioss.OssConfig;
import com.lordavo.mobile.utils.StringUtils2;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.net.MalformedURLException;

import okhttp3.Call;

import alioss.upload.OssUploadParams;

/**
 *  ModelLoader这是Glilde自定义的类，用于定义如何加载各种类型的数据。 在Glide中，一个ModelLoader负责加载一种类型的数据。
 *  它的主要职责是接收一个model对象（通常是一个表示资源的对象，如URL或文件路径），
 *  并返回一个DataFetcher对象，该对象用于实际的数据加载操作。
 *
 *  参数: Model 和 Data 类型
 */
public class OssModelLoader implements ModelLoader<GlideUrl, InputStream> {
    public Call.Factory callFactory;

    public OssModelLoader(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    /**
     * @param model      在加载过程中使用的参数
     * @param width      The requested width.
     * @param height     The requested height.
     * @param options    The options.
     */
    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The GlideUrl itself is the cache key, so the same URL maps to the same cached entry
        // whichever path ends up loading it.
        return new LoadData<>(new ObjectKey(model), new OssGlideFetcher(model, callFactory));
    }

    /**
     * 是否处理该url
     * 返回false 则不走当前loader
     */
    @Override
    public boolean handles(GlideUrl glideUrl) {
        FileTokenObject tokenObject = OssConfig.getCachedToken();
        // 如果没有oss,走原来逻辑
        if (tokenObject != null && tokenObject.oss != null) {
            try {
                OssUploadParams params = OssConfig.parseOssUrl(glideUrl.toURL());
                if (params != null && !StringUtils2.isEmpty(params.bucket)
                        && OssGlideFetcher.containsBucket(tokenObject.oss.bucketNames, params.bucket)) {
                    return true;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }else {
            return true;
        }
        return false;
    }

    public static class OssModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public Call.Factory callFactory;

        public OssModelLoaderFactory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        @Override
        public void teardown() {

        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader that shares this factory's call factory.
            return new OssModelLoader(callFactory);
        }
    }
}
