/*
 * Creates the one shared MCApi on first call and returns it after.
 */
package com.weldatra.open;

public class MCApiFactory {

    private static MCApi api;

    public static MCApi getMCApi() {
        if (api == null) {
            api = new MCApi();
        }
        return api;
    }
}
