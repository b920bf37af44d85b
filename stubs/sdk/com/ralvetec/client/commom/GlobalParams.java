package com.ralvetec.client.commom;

/**
 * Stand-in for the import SDK's global parameters: holds the host app's API key that the config
 * requests send (the stand-in backend accepts any non-empty key).
 */
public class GlobalParams {

    private static final GlobalParams INSTANCE = new GlobalParams();

    private final Param param = new Param("brivenix");

    public static GlobalParams getInstance() {
        return INSTANCE;
    }

    public Param getParam() {
        return param;
    }

    /** The parameters the host app gave the SDK. */
    public static class Param {

        private final String apiKey;

        Param(String apiKey) {
            this.apiKey = apiKey;
        }

        public String getApiKey() {
            return apiKey;
        }
    }
}
