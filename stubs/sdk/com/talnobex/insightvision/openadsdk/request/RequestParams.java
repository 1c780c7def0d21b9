// Stand-in for the insight ad SDK's request parameters (com.talnobex.insightvision; no served artifact): the named values a request sends.
package com.talnobex.insightvision.openadsdk.request;

import java.util.HashMap;

public class RequestParams extends HashMap<String, Object> {
}
