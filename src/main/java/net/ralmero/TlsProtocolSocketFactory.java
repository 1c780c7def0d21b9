/*
 * Wraps another SSLSocketFactory and limits every SSLSocket it creates to a fixed one-entry
 * protocol list. Each of the five createSocket overloads delegates first and then applies the
 * list. Cipher-suite queries pass straight through to the wrapped factory.
 */
package net.ralmero;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

final class TlsProtocolSocketFactory extends SSLSocketFactory {
  /**
   * Built once when the class loads, from a pgla.a call. Every SSL socket created by this factory
   * gets this same array.
   */
  private static final String[] enabledProtocols = new String[] { (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}) };
  public final SSLSocketFactory delegate;

  public TlsProtocolSocketFactory(SSLSocketFactory delegate) {
    this.delegate = delegate;
  }

  @Override public String[] getDefaultCipherSuites() {
    return delegate.getDefaultCipherSuites();
  }

  @Override public String[] getSupportedCipherSuites() {
    return delegate.getSupportedCipherSuites();
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
    // Layered form: wraps an already connected socket, and autoClose is passed to the delegate
    // untouched.
    Socket createdSocket = delegate.createSocket(socket, host, port, autoClose);
    // Sockets that are not SSLSocket instances are returned unchanged, so a delegate that yields a
    // plain socket keeps its defaults.
    if (createdSocket instanceof SSLSocket) {
      ((SSLSocket) createdSocket).setEnabledProtocols(enabledProtocols);
    }
    return createdSocket;
  }

  @Override public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
    // The remaining overloads repeat the same delegate-then-restrict steps for the other host and
    // local-address forms.
    Socket createdSocket = delegate.createSocket(host, port);
    if (createdSocket instanceof SSLSocket) {
      ((SSLSocket) createdSocket).setEnabledProtocols(enabledProtocols);
    }
    return createdSocket;
  }

  @Override public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
    Socket createdSocket = delegate.createSocket(host, port, localHost, localPort);
    if (createdSocket instanceof SSLSocket) {
      ((SSLSocket) createdSocket).setEnabledProtocols(enabledProtocols);
    }
    return createdSocket;
  }

  @Override public Socket createSocket(InetAddress host, int port) throws IOException {
    Socket createdSocket = delegate.createSocket(host, port);
    if (createdSocket instanceof SSLSocket) {
      ((SSLSocket) createdSocket).setEnabledProtocols(enabledProtocols);
    }
    return createdSocket;
  }

  @Override public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
    Socket createdSocket = delegate.createSocket(address, port, localAddress, localPort);
    if (createdSocket instanceof SSLSocket) {
      ((SSLSocket) createdSocket).setEnabledProtocols(enabledProtocols);
    }
    return createdSocket;
  }
}
