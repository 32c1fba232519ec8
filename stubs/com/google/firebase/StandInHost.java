// Part of the Firebase stand-ins: the real SDK ties its singletons to the FirebaseApp of the running
// application; the stand-ins tie theirs to the running Application, found the way the platform does.
package com.google.firebase;

import android.app.Application;

public final class StandInHost {
    private StandInHost() {
    }

    public static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
