/*
 * Runnable carrying a target state: when run, it hands that state to SwitchButton.setChecked, so
 * the change lands when the posted task executes.
 */
package com.dormevio.zhiyue.android.view.widget;

/**
 * Posted by SwitchButton when its thumb's slide reached an end: takes that end as the checked
 * state (a real change tells the listeners).
 */
class DelayedAnimationStep implements Runnable {

    final SwitchButton button;
    final boolean checked;

    DelayedAnimationStep(SwitchButton button, boolean checked) {
        this.button = button;
        this.checked = checked;
    }

    @Override
    public void run() {
        button.setChecked(checked);
    }
}
