/*
 * Decodes QR codes from camera frames on the looper this handler is built with. A message with
 * what 10 carries the frame bytes in obj and the width and height in arg1 and arg2. handleMessage
 * passes them to decode. decode asks the ImageSource for luminance data, binarizes it with
 * HybridBinarizer and runs MultiFormatReader with the hints set in the constructor. A hit is sent
 * at once to resultHandler as what 0. A miss is sent as what 1 after 300 ms. setDecoder must be
 * called before frames arrive. Without it, decode drops each frame and sends nothing.
 */
package app.barcode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import scanner.ImageSource;

public class BarcodeDecodeHandler extends Handler {

    // 获取类的 SimpleName
    public static final String TAG = BarcodeDecodeHandler.class.getSimpleName();

    /**
     * Supplies luminance data for each frame; while it is null, decode returns before any reply is
     * sent.
     */
    public ImageSource decoder;
    // 扫码管理器
    public final MultiFormatReader multiFormatReader;
    // 扫码结果发送的目标 handler
    public Handler resultHandler;
    // 扫码一些设置项，如CHARACTER_SET , TRY_HARDER , POSSIBLE_FORMATS
    public final Map<DecodeHintType, Object> decodeHints;


    public BarcodeDecodeHandler(Looper looper) {
        super(looper);
        multiFormatReader = new MultiFormatReader();

        // Capacity 3 matches the three hints stored just below.
        decodeHints = new HashMap<>(3);
        // 设置编码格式
        decodeHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // 解码是否更加努力？
        decodeHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // 设置支持的扫码方式
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
    }


    /**
     * 对传入的数据进行扫码识别
     */
    public final void decode(byte[] data, int width, int height) {
        // Stays null when no luminance source is produced or the reader throws, and that selects
        // the delayed miss reply below.
        Result rawResult = null;
        long start = System.currentTimeMillis();

        if (decoder == null) {
            return;
        }

        // 获得待识别的亮度数据
        LuminanceSource source = decoder.getFrame(data, width, height);
        if (source != null) {
            // 二值化后包装成可识别的位图
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decode(bitmap1, decodeHints);
            } catch (ReaderException re) {
                // Do Nothing
            } finally {
                // Runs whether or not decode threw, so each frame starts with a reset reader.
                multiFormatReader.reset();
            }
        }

        // Read once into a local so the null check and the send use the same reference.
        Handler handler = resultHandler;
        if (rawResult != null) {
            long end = System.currentTimeMillis();
            // 日志
            Log.d(TAG, "Found barcode in " + (end - start) + " ms");
            // 将识别结果发送到目标 handler
            if (handler != null) {
                // what 0 with the Result as obj marks a successful decode.
                Message message = Message.obtain(handler, 0, rawResult);
                Bundle bundle = new Bundle();
                putResultMetadata(source, bundle);
                message.setData(bundle);
                message.sendToTarget();
            }
        } else {
            if (handler != null) {
                // what 1 carries no obj and marks a frame with no code found.
                Message message = Message.obtain(handler, 1);
                Bundle bundle = new Bundle();
                putResultMetadata(source, bundle);
                message.setData(bundle);
                // 延时发出
                handler.sendMessageDelayed(message, 300);
            }
        }
    }

    public static void putResultMetadata(LuminanceSource source, Bundle bundle) {
    }

    /**
     * 设置识别类
     */
    public void setDecoder(ImageSource decoder) {
        this.decoder = decoder;
    }

    /**
     * 目标识别完成后消息回传的handler
     */
    public void setResultHandler(Handler resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 10 is handled; any other message code is ignored.
        switch (message.what) {
            // 收到待识别的帧数据
            case 10:
                byte[] data = (byte[]) message.obj;
                int width = message.arg1;
                int height = message.arg2;
                decode(data, width, height);
                break;
        }
    }
}
