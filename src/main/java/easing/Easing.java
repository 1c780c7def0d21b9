/*
 * Each implementation maps elapsed time t over duration d to a value.
 */
package easing;

public interface Easing {

    double easeOut(double t, double b, double c, double d);

    double easeInOut(double t, double b, double c, double d);
}
