/*
 * Cubic curves where t is elapsed time, b the start value, c the total change and d the duration;
 * both methods return b at t=0 and b+c at t=d.
 */
package easing;

public class CubicEasing implements Easing {

    @Override
    public double easeInOut(double t, double b, double c, double d) {
        if ((t /= d / 2) < 1)
            return c / 2 * t * t * t + b;
        return c / 2 * ((t -= 2) * t * t + 2) + b;
    }

    @Override
    public double easeOut(double t, double b, double c, double d) {
        return c * ((t = t / d - 1) * t * t + 1) + b;
    }

}
