// Stand-in for the QQ connect SDK (com.tencent.tauth): told how a QQ login or share ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
