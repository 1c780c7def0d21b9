/*
 * Drives a sequence of Steps: each step's begin receives the Flow and calls next() when the step
 * is done.
 */
package startup.flow;

public interface Flow {
    void next();

    interface Step {
        void begin(Flow flow);
    }
}
