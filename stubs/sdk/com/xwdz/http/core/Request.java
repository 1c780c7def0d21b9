// Stand-in for EasyHttp (com.xwdz.http): one request, known by its tag.
package com.xwdz.http.core;

public class Request {
    public Object tag;
}
