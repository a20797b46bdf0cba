package com.weldatra.paysdk.utils;

import android.content.Context;

public class ResourceUtil {

    /** The id of a resource by its type and name, 0 when the package has none. */
    public static int getId(Context context, String type, String name) {
        // The lookup is in the host app's package, found by name at run time.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
