/*
 * Ties an Animator to a LifecycleOwner through bind, which registers the observer. On pause it
 * pauses a running animator. On resume it resumes a paused animator, or starts one that has not
 * started yet, so callers need not start it themselves. On destroy it cancels the animator.
 */
package com.lordavo.mobile.modules.discovery2.ui;

import android.animation.Animator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class AnimatorBindActivityLife implements LifecycleObserver {
    public Animator animator;

    public AnimatorBindActivityLife(Animator animator) {
        this.animator = animator;
    }

    public static AnimatorBindActivityLife bind(Animator animator, LifecycleOwner owner) {
        AnimatorBindActivityLife life = new AnimatorBindActivityLife(animator);
        owner.getLifecycle().addObserver(life);
        return life;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(){
        syncState();
        // Pausing only a started, unpaused animator prevents calling pause on an animator that is
        // idle or already paused.
        if (animator != null && !animator.isPaused() && animator.isStarted()) {
            animator.pause();
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(){
        syncState();
        if (animator != null && animator.isStarted() && animator.isPaused()) {
            animator.resume();
        } else if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }


    public final void syncState() {
    }

}
