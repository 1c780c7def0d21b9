// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.image;

import com.talnobex.insightvision.openadsdk.image.util.ImageConfig;

public interface IImageLoader {
    void load(ImageConfig config, IImageCallBack callBack);
}
