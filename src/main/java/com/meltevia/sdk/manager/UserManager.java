/*
 * Each MelteviaNet call ends in either response or fail. The Type decides whether MelteviaNet
 * stores a token or logs the init config before calling response.
 */
package com.meltevia.sdk.manager;

/**
 * Receives the answer of one MelteviaNet call on the UI thread. The type says which call it is.
 */
public abstract class UserManager {

    public enum Type {
        INIT, BINDZONE, SYNCHRONIZEMSG
    }

    private final Type type;

    public UserManager(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public abstract void response(Response response);

    /**
     * @param code the server's code, or MelteviaNet.CODE_NO_ANSWER
     */
    public abstract void fail(int code, String msg);
}
