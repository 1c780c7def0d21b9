/*
 * Runs a list of Flow.Steps one after another: start() begins the first step, and each step calls
 * next() to begin the following one.
 */
package startup.flow;

import java.util.ArrayList;
import java.util.List;

public class StepChain implements Flow {
    /**
     * Filled with the given steps in the constructor, so later changes to the caller's list do not
     * affect the chain.
     */
    public List<Step> steps = new ArrayList<>();
    /**
     * Stays -1 until start() runs, so a later start() does not begin the first step again.
     */
    public int index = -1;
    /**
     * When this is true, start() begins the current step again instead of doing nothing.
     */
    public boolean pending;

    public StepChain(List<Step> steps) {
        this.steps.addAll(steps);
    }

    public void start() {
        if (steps.isEmpty()) {
            return;
        }

        if (index == -1) {
            index = 0;
            steps.get(index).begin(this);
        } else if (pending) {
            pending = false;
            steps.get(index).begin(this);
        }
    }

    @Override
    public void next() {
        index++;
        if (index < steps.size()) {
            steps.get(index).begin(this);
        } else {
            // Clearing the list after the last step makes any later start() return at once.
            steps.clear();
        }
    }
}
