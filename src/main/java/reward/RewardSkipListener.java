/*
 * Callback with two alternatives, onContinue and onSkip, neither with arguments.
 */
package reward;

public interface RewardSkipListener {
    void onContinue();

    void onSkip();
}
