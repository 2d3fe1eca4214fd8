package com.dormevio.zhiyue.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * The only constructor takes a listener, so this receiver can only be created and registered from
 * code.
 */
public class SmsReceiver extends BroadcastReceiver {

	private SmsListener listener;
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			 Bundle bundle = intent.getExtras();
			 if (bundle != null && bundle.get("pdus") != null) {
		            String msg = "";              //短信的内容
		            Object[] pdus = (Object[]) bundle.get("pdus");  //获得短信的内容集
		            // Each PDU is passed on by itself, so a long message split across several PDUs
		            // reaches the listener as separate parts.
		            for (Object pdu : pdus) {
		                SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);    //获得一条短信
		                msg =sms.getDisplayMessageBody();
		                // Without a listener, messages are parsed and then dropped.
		                if(listener!=null){
		                	listener.onSmsReceived(msg);
		                }
		            }
		        }
		}
	}
	public SmsReceiver(SmsListener listener) {
		super();
		this.listener = listener;
	}
	public static interface SmsListener{
		public void onSmsReceived(String msg);
	}

}
