/*
 * Adding or reordering constants changes the numbers sent to the server.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * What a phone's SMS code is asked for; its ordinal is the command sent with the code request.
 */
enum PhoneVerifyType {
    LOGIN, BIND
}
