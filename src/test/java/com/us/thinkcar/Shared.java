package com.us.thinkcar;

import android.os.Looper;

import com.us.thinkcar.server.Backend;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the runner share: one backend stand-in for the whole run, and a wait that
 * lets the app's background requests and main-thread callbacks finish.
 */
public final class Shared {
    private static Backend backend;

    private Shared() {
    }

    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = new Backend().useAsProxy();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
