/*
 * Per-switch listener on the settings page. In either direction it first sets the switch's shown
 * state and its "1" or "0" tag. It then has the presenter recompute which like switches are
 * clickable and save all four tags, so both of those steps read the new value.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class SwitchStateListener implements SwitchView.SwitchStateCallback {
    final SettingPresenter settingPresenter;
    final SwitchView switchView;

    SwitchStateListener(SettingPresenter settingPresenter, SwitchView switchView) {
        this.settingPresenter = settingPresenter;
        this.switchView = switchView;
    }

    @Override
    public void onSwitchOn() {
        switchView.setState(true);
        switchView.setTag("1");
        settingPresenter.syncSwitchAvailability();
        settingPresenter.saveNoticeConfig();
    }

    @Override
    public void onSwitchOff() {
        switchView.setState(false);
        switchView.setTag("0");
        settingPresenter.syncSwitchAvailability();
        settingPresenter.saveNoticeConfig();
    }
}
