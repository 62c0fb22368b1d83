/*
 * A lazily created singleton that MelteviaNet reads request inputs from and writes results back
 * to. Config, user, order and net parameters must be set before the calls that read them, and the
 * token arrives only after a successful login sync.
 */
package com.meltevia.sdk.manager;

import com.meltevia.sdk.localbeans.ConfigBean;
import com.meltevia.sdk.localbeans.NetParamsBean;
import com.meltevia.sdk.localbeans.PayBean;
import com.meltevia.sdk.localbeans.UserInfo;

/**
 * The one shared state that MelteviaNet sends from and that its answers are stored in.
 */
public class Response {
    private static Response instance;
    private ConfigBean configBean;
    private NetParamsBean netParamsBean;
    private UserInfo userInfo;
    private PayBean payBean;
    /**
     * bindZone sends this as its token field, so binding before a successful login sync sends a
     * JSON null.
     */
    private String token;

    public static Response getInstance() {
        // The check and the creation are not synchronised; MelteviaNet calls getInstance only on
        // the thread that starts a call and on the UI thread, never on its worker threads.
        if (null == instance) {
            instance = new Response();
        }
        return instance;
    }

    public ConfigBean getConfigBean() {
        return configBean;
    }

    public void setConfigBean(ConfigBean configBean) {
        this.configBean = configBean;
    }

    public NetParamsBean getNetParamsBean() {
        return netParamsBean;
    }

    public void setNetParamsBean(NetParamsBean netParamsBean) {
        this.netParamsBean = netParamsBean;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public PayBean getPayBean() {
        return payBean;
    }

    public void setPayBean(PayBean payBean) {
        this.payBean = payBean;
    }

    /**
     * The token of the last login sync, null before it.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
