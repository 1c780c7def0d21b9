/*
 * Wraps a native media stream handle and exposes its audio, data and video sub-streams,
 * per-StreamType start and stop of sending and receiving, and MP4 recording. The sub-stream
 * getters ask the native layer for a handle and wrap it in a new Impl object on every call. All
 * other methods pass the handle and their arguments straight through, converting StreamType to an
 * int with IntgerValue.
 */
package com.valsaza.voip.mediaengine.impl;

import com.valsaza.voip.mediaengine.AudioStream;
import com.valsaza.voip.mediaengine.DataStream;
import com.valsaza.voip.mediaengine.MediaStream;
import com.valsaza.voip.mediaengine.StreamType;
import com.valsaza.voip.mediaengine.VideoStream;

public class MediaStreamImpl implements MediaStream {

  public MediaStreamImpl(long nativePtr) {
    this.nativePtr = nativePtr;
  }

  /**
   * A new AudioStreamImpl is built per call, so two calls give distinct Java objects even when the
   * native handle is the same; the data and video getters behave alike.
   */
  public AudioStream GetAudioStream() {
    long ptr = GetAudioStream(nativePtr);
    return new AudioStreamImpl(ptr);
  }

  public DataStream GetDataStream() {
    long ptr = GetDataStream(nativePtr);
    return new DataStreamImpl(ptr);
  }

  public VideoStream GetVideoStream() {
    long ptr = GetVideoStream(nativePtr);
    return new VideoStreamImpl(ptr);
  }

  public boolean InMp4Recording() {
    return InMp4Recording(nativePtr);
  }

  /**
   * Arguments are forwarded in the same order, and the int result is returned exactly as the
   * native layer gives it.
   */
  public int StartMp4Recording(String fileName, int typeIndex, int width, int height, int frameRate) {
    return StartMp4Recording(nativePtr, fileName, typeIndex, width, height, frameRate);
  }

  /**
   * A null streamType throws NullPointerException from IntgerValue before any native call; the
   * same holds for every other StreamType method here.
   */
  public int StartStreamReceiving(StreamType streamType, boolean configureBandwidth) {
    return StartStreamReceiving(nativePtr, streamType.IntgerValue(), configureBandwidth);
  }

  public int StartStreamSending(StreamType streamType, boolean configureBandwidth) {
    return StartStreamSending(nativePtr, streamType.IntgerValue(), configureBandwidth);
  }

  public int StopMp4Recording() {
    return StopMp4Recording(nativePtr);
  }

  public int StopStreamReceiving(StreamType streamType) {
    return StopStreamReceiving(nativePtr, streamType.IntgerValue());
  }

  public int StopStreamSending(StreamType streamType) {
    return StopStreamSending(nativePtr, streamType.IntgerValue());
  }

  public boolean StreamIsReceiving(StreamType streamType) {
    return StreamIsReceiving(nativePtr, streamType.IntgerValue());
  }

  public boolean StreamIsSending(StreamType streamType) {
    return StreamIsSending(nativePtr, streamType.IntgerValue());
  }

  private native long GetAudioStream(long nativePtr);

  private native long GetDataStream(long nativePtr);

  private native long GetVideoStream(long nativePtr);

  private native boolean InMp4Recording(long nativePtr);

  private native int StartMp4Recording(long nativePtr, String fileName, int typeIndex, int width, int height, int frameRate);

  private native int StartStreamReceiving(long nativePtr, int streamType, boolean configureBandwidth);

  private native int StartStreamSending(long nativePtr, int streamType, boolean configureBandwidth);

  private native int StopMp4Recording(long nativePtr);

  private native int StopStreamReceiving(long nativePtr, int streamType);

  private native int StopStreamSending(long nativePtr, int streamType);

  private native boolean StreamIsReceiving(long nativePtr, int streamType);

  private native boolean StreamIsSending(long nativePtr, int streamType);

  /**
   * Handle passed to every native call; the zero initializer is overwritten by the constructor.
   */
  private long nativePtr = 0;
}
