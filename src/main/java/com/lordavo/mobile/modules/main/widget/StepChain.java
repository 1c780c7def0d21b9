/*
 * Contract for a chain of guide steps, each step holding the chain to drive it.
 */
package com.lordavo.mobile.modules.main.widget;

public interface StepChain {

    void next();

    void start();

    void show();

    void cancel();

    /**
     * 每个步骤，都需要实现的接口
     */
    interface Step {
        void setGuideStepListener(StepChain chain);
    }
}
