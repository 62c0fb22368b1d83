/*
 * Stand-in for the Raltatec SDK's signed-in member (the SDK is not served by any registry). The
 * login screen hands it back in its result's extras.
 */
package id.co.raltatec.android.sdk.core.model;

import java.io.Serializable;

public class SMember implements Serializable {
    private final long id;
    private final String username;
    private final String fullname;
    private final String loginSource;

    public SMember(long id, String username, String fullname, String loginSource) {
        this.id = id;
        this.username = username;
        this.fullname = fullname;
        this.loginSource = loginSource;
    }

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getFullname() {
        return fullname;
    }

    public String getLoginSource() {
        return loginSource;
    }
}
