/*
 * Init callback for the SDK that only logs the outcome. Neither result reaches Lua or
 * ChannelManager.
 */
package com.normerix.zjzr;

import android.util.Log;

import com.meltevia.sdk.interfaces.InitCallBack;

public class PocketGameListener implements InitCallBack {

	@Override
	public void initFail(String msg) {
		Log.i("meltevia", "\u9352\u6fc6\ue750\u9356\u6827\u3051\u7490\ufffd: "+msg);
	}

	@Override
	public void initSuccess() {
		Log.i("meltevia",  "qian qi jdoe initSuccess");
	}

}
