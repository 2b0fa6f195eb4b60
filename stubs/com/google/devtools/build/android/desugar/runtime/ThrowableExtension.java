// Stand-in for the desugar runtime's ThrowableExtension (added by D8/desugar to old Android builds;
// not published as a library). Only printStackTrace(Throwable), the one member the app calls.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
