/*
 * Wraps another load provider so single codec parts can be swapped without touching it. Each
 * getter returns the wrapper's own field when set and otherwise asks the wrapped provider, while
 * the model loader always comes from the wrapped one. clone gives a shallow copy, so a copy can
 * take different overrides while sharing the same wrapped provider and existing override objects.
 */
package ad.render;

import java.io.File;

/***
 *  ModelLoadProvider包装类
 */
public class LoadProviderWrapper<A, T, Z, R> implements ModelLoadProvider<A, T, Z, R>, Cloneable {

    // 原始的ModelLoadProvider对象
    public final ModelLoadProvider<A, T, Z, R> loadProvider;
    /**
     * Overrides start null, so a fresh wrapper behaves exactly like the wrapped provider;
     * transcoder, encoder and fileDecoder have no setters here and are assigned directly.
     */
    public ResourceTranscoder<Z, R> transcoder;
    public StreamEncoder<T> sourceEncoder;
    public ResourceDecoder<T, Z> sourceDecoder;
    public ResourceEncoder<Z> encoder;
    public ResourceDecoder<File, Z> fileDecoder;

    public LoadProviderWrapper(ModelLoadProvider<A, T, Z, R> loadProvider) {
        // loadProvider must be non-null, since every getter can fall back to it.
        this.loadProvider = loadProvider;
    }


    /**
     * 优先使用当前对象，如果为空则使用原始对象
     */
    @Override
    public ResourceDecoder<File, Z> getFileDecoder() {
        return fileDecoder != null ? fileDecoder : loadProvider.getFileDecoder();
    }

    @Override
    public ModelLoader<A, T> getModelLoader() {
        return loadProvider.getModelLoader();
    }

    /**
     * 优先使用当前对象，如果为空则使用原始对象
     */
    @Override
    public ResourceEncoder<Z> getEncoder() {
        return encoder != null ? encoder : loadProvider.getEncoder();
    }

    /**
     * 优先使用当前对象，如果为空则使用原始对象
     */
    @Override
    public StreamEncoder<T> getSourceEncoder() {
        return sourceEncoder != null ? sourceEncoder : loadProvider.getSourceEncoder();
    }

    /**
     * 优先使用当前对象，如果为空则使用原始对象
     */
    @Override
    public ResourceTranscoder<Z, R> getTranscoder() {
        return transcoder != null ? transcoder : loadProvider.getTranscoder();
    }

    /**
     * 优先使用当前对象，如果为空则使用原始对象
     */
    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return sourceDecoder != null ? sourceDecoder : loadProvider.getSourceDecoder();
    }


    // 浅拷贝当前对象
    @SuppressWarnings("unchecked")
    @Override
    public LoadProviderWrapper<A, T, Z, R> clone() {
        try {
            // Object.clone copies field references only.
            return (LoadProviderWrapper<A, T, Z, R>) super.clone();
        } catch (CloneNotSupportedException e) {
            // 实现了 Cloneable 不应该报错
            throw new RuntimeException(e);
        }
    }

    public void setSourceEncoder(StreamEncoder<T> sourceEncoder) {
        this.sourceEncoder = sourceEncoder;
    }

    public void setSourceDecoder(ResourceDecoder<T, Z> sourceDecoder) {
        this.sourceDecoder = sourceDecoder;
    }
}
