// Stand-in for the SIP/media engine SDK (com.valsaza.voip): MediaStream.
package com.valsaza.voip.mediaengine;


public interface MediaStream {
    AudioStream GetAudioStream();

    DataStream GetDataStream();

    VideoStream GetVideoStream();

    boolean InMp4Recording();

    int StartMp4Recording(String fileName, int typeIndex, int width, int height, int frameRate);

    int StartStreamReceiving(StreamType streamType, boolean configureBandwidth);

    int StartStreamSending(StreamType streamType, boolean configureBandwidth);

    int StopMp4Recording();

    int StopStreamReceiving(StreamType streamType);

    int StopStreamSending(StreamType streamType);

    boolean StreamIsReceiving(StreamType streamType);

    boolean StreamIsSending(StreamType streamType);
}
