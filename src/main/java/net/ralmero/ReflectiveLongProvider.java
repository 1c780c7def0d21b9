/*
 * Calls a static no-argument method, found by reflection from names taken from pgla.a calls, and
 * returns its Long result. Any thrown failure yields null, and the three arguments go unused.
 */
package net.ralmero;

import java.lang.reflect.Method;

final class ReflectiveLongProvider extends pblz.pgla {
  public ReflectiveLongProvider() {}

  @Override public Object jg(long taskId, String callType, Object param) throws Throwable {
    try {
      Class<?> clazz = Class.forName((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "457868", new byte[]{}));
      Method method = clazz.getMethod((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}));
      if (method != null) {
        return (Long) method.invoke(null);
      }
    } catch (Throwable t) {
      // ignore
    }
    return null;
  }
}
