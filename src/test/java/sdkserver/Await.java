/*
 * Lets tests wait for answers that arrive asynchronously.
 */
package sdkserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

public class Await {
    /** Runs the main looper, where answers arrive, until done holds or millis pass; returns done. */
    public static boolean until(long millis, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Callbacks posted by HttpUntilImpl wait in the main looper's queue until idle runs
            // them on this thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more, so one met right at the deadline still counts.
        return done.getAsBoolean();
    }
}
