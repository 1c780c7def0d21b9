/*
 * Contract for a byte source: open takes a starting offset, read fills a buffer, length gives the
 * total size, and close releases it.
 */
package app.proxy;

import cj.mobile.utils.videocache.ProxyCacheException;

public interface  Source {

    //返回实际读取数据长度
    int read(byte[] buffer) throws ProxyCacheException;

    void open(int offset) throws ProxyCacheException;

    void close();

    int length() throws ProxyCacheException;

}
