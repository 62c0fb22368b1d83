/*
 * Lua requests arriving through ChannelManager become SDKMelteVia calls, and results return
 * through the callback classes, which report to Lua via ChannelManager. The static switchAccount
 * flag is shared by all instances and those callbacks. Logout, an SDK switch or a failed login
 * sets it, and the next login then opens the login screen instead of autoLogin and clears it. pay
 * stores player and order values in instance fields that the getters expose.
 */
package com.normerix.zjzr;

import android.util.Log;

import com.meltevia.sdk.SDKMelteVia;
import com.meltevia.sdk.localbeans.PayBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Channel adapter over SDKMelteVia that implements both BaseSdk and the optional hooks. Calls into
 * SDKMelteVia are posted to the UI thread.
 */
public class PocketSdk extends extendSdkClass implements BaseSdk {
	private static final String TAG = "channel-pocket";
	final String gameName = "最佳阵容";
	/**
	 * Only pay and the setters write these fields; onGameStart reads its values into locals that
	 * shadow them.
	 */
	private int playerId = 0;
	private int playerLevel = 0;
	private String playerName = "";
	private int serverId = 0;
	private String serverName = "";
	private String payOrder = "";
	/**
	 * Static so that the callback classes can set it without a reference to the instance.
	 */
	private static boolean switchAccount = false;

	public PocketSdk() {
	}

	public static void setSwitchAccount(boolean switchAccount) {
		PocketSdk.switchAccount = switchAccount;
	}

	@Override
	public String getSdkFlag() {
		return "and_iden_meltevia";
	}

	@Override
	public void setupSdk(JSONObject param) {
	}

	/**
	 * Init success is reported to Lua right after the listeners are added, without waiting for an
	 * SDK init result.
	 */
	@Override
	public void initSdk(JSONObject param) {
			ChannelManager.getActivity().runOnUiThread(new Runnable() {
				public void run() {
						SDKMelteVia.addSwitchListener(new LogoutCallback());

						SDKMelteVia.addSwitchListener(new SwitchAccountListener());

					ChannelManager.dispatchInitSuccessEventToLua();
				}
			});

	}

	@Override
	public void login(JSONObject param){
		
			ChannelManager.getActivity().runOnUiThread(new Runnable() {
				public void run() {
                    Log.i("jdoe", "login java");
					// Read on the UI thread when the task runs. It is cleared whichever path is
					// taken, and a failed login sets it again through LoginCallback.
					if(switchAccount){
						SDKMelteVia.openLogin(ChannelManager.getActivity(), new LoginCallback());
					}else {
						SDKMelteVia.autoLogin(ChannelManager.getActivity(), new LoginCallback());
					}
					PocketSdk.setSwitchAccount(false);
				}
			});
	
	}

	/**
	 * Requires int playerId, zoneId, playerLv and price, plus orderId and productId. If any is
	 * missing, the method returns without starting a payment. Fields set before the failing key
	 * keep their new values: with productId missing, playerId, serverId, playerLevel and payOrder
	 * are already updated.
	 */
	@Override
	public void pay(JSONObject param) {
		Log.e(TAG,"@@ 充值接口");
		PayBean payBean = new PayBean();

		try {
			playerId = param.getInt("playerId");
			serverId = param.getInt("zoneId");
			playerLevel = param.getInt("playerLv");
			payOrder = param.getString("orderId");
			String productId = param.getString("productId");
			int totalPrice = param.getInt("price");

			Log.e("xiaoxiao_pay", param.toString());

			payBean.setGameZoneId(String.valueOf(serverId));

			payBean.setRoleId(String.valueOf(playerId));

			payBean.setLevel(String.valueOf(playerLevel));

			payBean.setGameOrderId(payOrder);

			payBean.setProductId(productId);

			// The price is sent as its decimal text, e.g. 600 becomes "600". No unit conversion
			// happens here.
			payBean.setMoney(String.valueOf(totalPrice));
			
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		
			ChannelManager.getActivity().runOnUiThread(new Runnable() {
				public void run() {
					// payBean is fully filled before this task is posted, because any parse error
					// returned earlier.
					SDKMelteVia.startPay(ChannelManager.getActivity(), payBean, new PayCallback());
				}
			});
		
	}

	@Override
	public void destory() {
		ChannelManager.getActivity().runOnUiThread(new Runnable() {
			public void run() {

			}
		});

	}

	@Override
	public void onGameStart(JSONObject param) {

			ChannelManager.getActivity().runOnUiThread(new Runnable() {
				public void run() {
					try {
						int serverId = param.getInt("serverId");
						int playerId = param.getInt("playerId");
						int playerLevel = param.getInt("level");
						// "isNewCreateRole" must be a boolean. If it or any earlier key is
						// missing, the exception is printed and bindZoon is not called.
						boolean isNewCreateRole = param.getBoolean("isNewCreateRole");
						// For example, serverId 12 gives "12_MANAGER".
						final String extraInfo = serverId + "_MANAGER";

						SDKMelteVia.bindZoon(String.valueOf(serverId), String.valueOf(playerId), String.valueOf(playerLevel), isNewCreateRole, extraInfo);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});

	}

	@Override
	public void onGameExit(JSONObject param) {
	}

	/**
	 * Makes no SDK call. It does the same as the SDK switch callbacks: sets the flag and sends the
	 * logout event to Lua.
	 */
	@Override
	public void logout(JSONObject param) {
		ChannelManager.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				PocketSdk.setSwitchAccount(true);
				ChannelManager.dispatchLogoutEventToLua();
			}
		});
	}

	@Override
	public void showUserCenter(JSONObject params) {
		ChannelManager.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				SDKMelteVia.displayUserCenter();
			}
		});
	}

	@Override
	public void openApp(JSONObject params) {
		ChannelManager.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Log.e(TAG, "openApp调用成功");
				SDKMelteVia.openSilentRate();
			}
		});
	}

	@Override
	public void logoutByBack(JSONObject params) {
		ChannelManager.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Log.e(TAG, "openApp调用成功");
				// Hands the back press to the SDK with the current activity.
				SDKMelteVia.onBackPressed(ChannelManager.getActivity());
			}
		});

	}

	@Override
	public void userDiamGet(JSONObject params) {
		ChannelManager.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Log.e(TAG, "userDiamGet调用成功");
				Log.e(TAG, params.toString());
				// Needs int diam and unitPrice and a string currency. Any failure is swallowed
				// silently, so the SDK call is skipped without a log.
				try {
					int diam = params.getInt("diam");
					int unitPrice = params.getInt("unitPrice");
					String currency = params.getString("currency");

					SDKMelteVia.userCoinGet(diam, unitPrice, currency);
				} catch (Exception e) {
				}
			}
		});

	}

	@Override
	public void openGoggleApp(JSONObject params) {
		ChannelManager.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Log.e(TAG, "openGoggleApp调用成功");
			}
		});
	}

	@Override
	public void share(JSONObject params) {
	}
	
	/**
	 * "level" must convert to an int, or the error is printed and achieveLevel is not called.
	 */
	@Override
	public void levelup(JSONObject params){		
			ChannelManager.getActivity().runOnUiThread(new Runnable() {
				public void run() {
					try {
						int lv = params.getInt("level");
						SDKMelteVia.achieveLevel(lv);
					} catch (JSONException e) {
						e.printStackTrace();
					}	
				}
			});

	}

	/**
	 * Returns the value stored by the last pay or setPlayerId, and 0 before either.
	 */
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public int getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(int playerLevel) {
		this.playerLevel = playerLevel;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getPayOrder() {
		return payOrder;
	}

	public void setPayOrder(String payOrder) {
		this.payOrder = payOrder;
	}

}
