/*
 * Stand-in for the Raltatec SDK's game server (the SDK is not served by any registry). The user
 * center hands it back in its result's extras.
 */
package id.co.raltatec.android.sdk.core.model;

import java.io.Serializable;

public class SGameServer implements Serializable {
    private final long id;
    private final String name;
    private final String address;
    private final String baseAddress;

    public SGameServer(long id, String name, String address, String baseAddress) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.baseAddress = baseAddress;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getBaseAddress() {
        return baseAddress;
    }
}
