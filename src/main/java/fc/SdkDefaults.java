/*
 * Three shared constants for the call engine: Info-level logging, QVGA video size, and UDP as the
 * SIP transport.
 */
package fc;

import com.jalnelix.utils.VideoSizeMode;
import com.valsaza.voip.sipenginev2.LogLevel;
import com.valsaza.voip.sipenginev2.SipTransportType;

/**
 * 门禁 SDK 通话引擎的默认设置
 */
public class SdkDefaults {
    public static final LogLevel DEFAULT_LOG_LEVEL = LogLevel.Info;
    public static final VideoSizeMode DEFAULT_VIDEO_SIZE_MODE = VideoSizeMode.QVGA;
    public static final SipTransportType DEFAULT_TRANSPORT_TYPE = SipTransportType.UDP;
}
