/*
 * Listener with two modes, chosen by the constructor through kind. Mode 0 tracks a
 * ViewAnimatorGroup: c reports the start to the group's listener once, and each call to a counts
 * one finished animator. When the count reaches the group's size, a reports the end and resets the
 * group for another run. Mode 1 drives the visibility of the target's a field: c makes it visible,
 * and a later applies the stored visibility unless b has run first.
 */
package ui.animation;

import android.view.View;

import androidx.appcompat.widget.h4_2;

import animator.AnimatorStateListener;

import com.google.android.gms.internal.measurement.m3_2;

public final class AnimationListener extends m3_2 {
    public final int kind;
    public final Object target;
    /**
     * In mode 0 this is the number of finished animators; in mode 1 it is the visibility value
     * that a applies.
     */
    public int index;
    public boolean started;

    public AnimationListener(h4_2 linearProgressIndicator, int i) {
        kind = 1;
        target = linearProgressIndicator;
        index = i;
    }

    public AnimationListener(ViewAnimatorGroup loader) {
        kind = 0;
        started = false;
        target = loader;
        index = 0;
    }

    @Override
    public final void a() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                int i = this.index + 1;
                this.index = i;
                ViewAnimatorGroup loader = (ViewAnimatorGroup) obj;
                // With three animators, the third call brings index to 3, equal to the size, so
                // the end fires and index, started and running are reset.
                if (i == loader.animators.size()) {
                    AnimatorStateListener reactionButtonStateListener = loader.listener;
                    if (reactionButtonStateListener != null) {
                        reactionButtonStateListener.onAnimationEnd();
                    }
                    this.index = 0;
                    this.started = false;
                    loader.running = false;
                    return;
                }
                return;
            default:
                if (this.started) {
                    return;
                }
                ((h4_2) obj).a.setVisibility(this.index);
                return;
        }
    }

    @Override
    public final void b(View view) {
        switch (this.kind) {
            case 1:
                this.started = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void c() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                if (this.started) {
                    return;
                }
                this.started = true;
                AnimatorStateListener reactionButtonStateListener = ((ViewAnimatorGroup) obj).listener;
                if (reactionButtonStateListener != null) {
                    reactionButtonStateListener.onAnimationStart();
                    return;
                }
                return;
            default:
                ((h4_2) this.target).a.setVisibility(0);
                return;
        }
    }
}
