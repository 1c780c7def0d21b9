// Stand-in for EasyHttp (com.xwdz.http): the client settings a request runs with.
package com.xwdz.http;

public class EasyHttpConfig {
}
