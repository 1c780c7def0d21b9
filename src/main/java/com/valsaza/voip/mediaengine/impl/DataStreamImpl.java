/*
 * Holds a native data stream handle set at construction, with no operations on it exposed.
 */
package com.valsaza.voip.mediaengine.impl;

import com.valsaza.voip.mediaengine.DataStream;

public class DataStreamImpl implements DataStream {

  public DataStreamImpl(long nativePtr) {
    this.nativePtr = nativePtr;
  }

  private long nativePtr = 0;
}
