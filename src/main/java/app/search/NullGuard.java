package app.search;

/**
 * Static helper for the mapper functions in this package.
 */
public abstract class NullGuard {
   // Only null passes; any other value is rejected as a failed cast.
   public static void requireNull(Object value) {
      if (value != null) {
         throw new ClassCastException();
      }
   }

   // Fails on null, the way a cast of a missing value would.
   public static void check(Object value) {
      if (value == null) {
         throw new NullPointerException();
      }
   }
}
