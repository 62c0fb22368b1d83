/*
 * Checks the three refusals startPay makes before any purchase: not initialised, not logged in,
 * and a null order. Each is reported through payFail with a fixed text.
 */
package com.meltevia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.meltevia.sdk.interfaces.PayCallBack;
import com.meltevia.sdk.localbeans.PayBean;
import com.meltevia.server.MelteviaServer;
import com.normerix.zjzr.Harness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In a process of its own (see the pom): nobody has logged in yet.
 */
@RunWith(RobolectricTestRunner.class)
public class PayRefusedTest {
    private String reason;

    /**
     * Reads reason straight after startPay returns, so it relies on payFail being called
     * synchronously; otherwise it returns null.
     */
    private String pay(Activity activity, PayBean bean) {
        // Reset so that a refusal from an earlier call cannot leak into this one.
        reason = null;
        SDKMelteVia.startPay(activity, bean, new PayCallBack() {
            @Override
            public void payFail(String text) {
                reason = text;
            }

            @Override
            public void payFinish() {
            }
        });
        return reason;
    }

    @Test
    public void payIsRefusedBeforeInitBeforeLoginAndWithNoBean() throws Exception {
        PayBean bean = new PayBean();
        bean.setLevel("12");
        bean.setMoney("99");
        // A server expecting another key makes init fail, so the SDK stays uninitialised.
        MelteviaServer server = Harness.server("another-key");
        Activity activity = Harness.start().get();
        assertEquals("The SDK is not initialised.", pay(activity, bean));
        server.stop();

        // A matching server lets init succeed, but no login has happened yet.
        server = Harness.server();
        activity = Harness.start().get();
        assertEquals("Please log in first.", pay(activity, bean));

        Harness.login(activity, 42);
        // A null order is refused even after login, and no purchase may reach the third-party SDK.
        assertEquals("The order is missing.", pay(activity, null));
        assertFalse(Harness.logged("Raltatec", "purchase"));
        server.stop();
    }
}
