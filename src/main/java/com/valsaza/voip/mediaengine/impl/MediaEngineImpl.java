/*
 * Wraps a native media engine handle and hands out video and voice engine wrappers built from the
 * handles that native calls return.
 */
package com.valsaza.voip.mediaengine.impl;

import com.valsaza.voip.mediaengine.MediaEngine;
import com.valsaza.voip.mediaengine.RTCVideoEngine;
import com.valsaza.voip.mediaengine.RTCVoiceEngine;

public class MediaEngineImpl implements MediaEngine {

  public MediaEngineImpl(long nativePtr) {
    this.nativePtr = nativePtr;
  }

  /**
   * Each call creates a new wrapper object, and the returned handle is wrapped without any check;
   * GetVoiceEngine works the same way.
   */
  public RTCVideoEngine GetVideoEngine() {
    long ptr = GetVideoEngine(nativePtr);
    return new RTCVideoEngineImpl(ptr);
  }

  public RTCVoiceEngine GetVoiceEngine() {
    long ptr = GetVoiceEngine(nativePtr);
    return new RTCVoiceEngineImpl(ptr);
  }

  private native long GetVideoEngine(long nativePtr);

  private native long GetVoiceEngine(long nativePtr);

  private long nativePtr = 0;
}
