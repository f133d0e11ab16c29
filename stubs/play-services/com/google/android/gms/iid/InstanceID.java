// Stand-in for Google Play services' InstanceID, which no registry reached here serves.
// Only the members that IriCore calls; it is compiled for the build and tests and left out of
// the packaged jar, since an app brings its own Play services.
package com.google.android.gms.iid;

import android.content.Context;

import java.util.UUID;

public class InstanceID {

    private final String id = UUID.randomUUID().toString();

    /** A new instance for the given context, with an id of its own. */
    public static InstanceID getInstance(Context context) {
        // Each call gives a fresh id here; Play services keeps one id per app.
        return new InstanceID();
    }

    /** The random id made when this instance was created. */
    public String getId() {
        return id;
    }
}
