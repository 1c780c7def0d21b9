/*
 * Decodes an animated GIF from an InputStream into a resource wrapping a GifDrawable. The stream
 * is read fully into memory, a header parser and a frame decoder are borrowed from pools, the
 * header is parsed and the first frame decoded, and both helpers go back to their pools
 * afterwards. A header with no frames or a bad status, or a failed first frame, yields null. The
 * default pools are static and shared by every decoder built with the short constructor, hence
 * their synchronized methods.
 */
package cj.mobile.talnobex;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import ad.render.BitmapPool;
import ad.render.BitmapResource;
import ad.render.CollectionUtils;
import ad.render.ResourceDecoder;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.UnitTransformation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
   public final Context appContext;
   public final BitmapPool bitmapPool;
   /**
    * Supplies pooled bitmaps to frame decoders and is also handed to each GifDrawable.
    */
   public final GifBitmapProvider gifDecoderProvider;
   public final GifHeaderPool headerPool;
   public static final GifHeaderPool defaultHeaderPool = new GifHeaderPool();
   public static final GifDecoderPool defaultDecoderPool = new GifDecoderPool();
   public final GifDecoderPool decoderPool;

   public StreamGifDecoder(Context context, BitmapPool bitmapPool) {
      this(context, bitmapPool, defaultHeaderPool, defaultDecoderPool);
   }

   /**
    * Reads in 16 KB chunks; an IOException is logged and the bytes read before it are returned, so
    * a truncated stream still reaches the parser, which may then report a bad status.
    */
   public static byte[] readStream(InputStream is) {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);

      try {
         byte[] data = new byte[16384];

         int nRead;
         while((nRead = is.read(data)) != -1) {
            buffer.write(data, 0, nRead);
         }

         buffer.flush();
      } catch (IOException e) {
         Log.w("GifResourceDecoder", "Error reading data from stream", e);
      }

      return buffer.toByteArray();
   }

   public StreamGifDecoder(Context context, BitmapPool bitmapPool, GifHeaderPool headerPool, GifDecoderPool decoderPool) {
      // Keeps the application context rather than the caller's context.
      this.appContext = context.getApplicationContext();
      this.bitmapPool = bitmapPool;
      this.decoderPool = decoderPool;
      this.gifDecoderProvider = new GifBitmapProvider(bitmapPool);
      this.headerPool = headerPool;
   }

   @Override
   public BitmapResource decode(InputStream source, int width, int height) {
      byte[] data = readStream(source);
      GifHeaderParser parser = this.headerPool.obtainHeaderParser(data);
      GifDecoder decoder = this.decoderPool.obtainDecoder(this.gifDecoderProvider);

      BitmapResource resource;
      try {
         resource = this.decodeGif(data, width, height, parser, decoder);
      } finally {
         this.headerPool.releaseHeaderParser(parser);
         this.decoderPool.releaseDecoder(decoder);
      }

      return resource;
   }

   public final BitmapResource decodeGif(byte[] data, int width, int height, GifHeaderParser parser, GifDecoder decoder) {
      GifHeader header = parser.parseHeader();
      // Zero frames or a status other than OK give null instead of a drawable.
      if (header.getNumFrames() > 0 && header.getStatus() == GifDecoder.STATUS_OK) {
         Bitmap firstFrame = this.decodeFrames(decoder, header, data);
         if (firstFrame == null) {
            return null;
         } else {
            UnitTransformation<Bitmap> unitTransformation = UnitTransformation.get();
            GifDrawable gifDrawable = new GifDrawable(appContext, gifDecoderProvider,bitmapPool,unitTransformation, width,  height, header, data, firstFrame);

            return new BitmapResource(gifDrawable);
         }
      } else {
         return null;
      }
   }

   public final Bitmap decodeFrames(GifDecoder decoder, GifHeader header, byte[] data) {
      // advance moves to the first frame, so getNextFrame returns frame 0 here.
      decoder.setData(header, data);
      decoder.advance();
      return decoder.getNextFrame();
   }

   @Override
   public String getId() {
      return "";
   }

   public static class GifDecoderPool {
      public final Queue<GifDecoder> decoderQueue = CollectionUtils.createQueue(0);

      public synchronized GifDecoder obtainDecoder(GifDecoder.BitmapProvider provider) {
         GifDecoder result = decoderQueue.poll();
         if (result == null) {
            result = new StandardGifDecoder(provider);
         }

         return result;
      }

      public synchronized void releaseDecoder(GifDecoder decoder) {
         // Cleared before reuse so the next borrower does not inherit the previous image's state.
         decoder.clear();
         decoderQueue.offer(decoder);
      }
   }

   public static class GifHeaderPool {
      public final Queue<GifHeaderParser> headerQueue = CollectionUtils.createQueue(0);

      public synchronized GifHeaderParser obtainHeaderParser(byte[] data) {
         GifHeaderParser result = headerQueue.poll();
         if (result == null) {
            result = new GifHeaderParser();
         }

         // setData loads the new bytes into the reused or new parser before it is handed out.
         return result.setData(data);
      }

      public synchronized void releaseHeaderParser(GifHeaderParser parser) {
         parser.clear();
         headerQueue.offer(parser);
      }
   }
}
