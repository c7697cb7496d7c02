package it.createvo.condoapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.CondoServer;

/** What the tests share: the stand-in server, started once, and the wait for Volley's answers. */
public class TestSupport {
    private static HttpServer server;

    /**
     * The server is started once and never stopped; binding port 8080 a second time would fail.
     * The data file path is relative to the working directory.
     */
    public static HttpServer server() throws IOException {
        if (server == null) {
            server = CondoServer.start(8080, "stubs/condo-data.txt");
        }
        return server;
    }

    /** Runs the main looper until the condition holds, 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give 10 s. A condition that already holds returns at once.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Volley posts its answers to the main looper, which Robolectric runs only when idled
            // here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // This returns false instead of throwing, so callers must assert the result.
        return condition.getAsBoolean();
    }

    /** Types the credentials into a new LoginActivity and taps its button. */
    public static LoginActivity login(String email, String password) throws IOException {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // The answer arrives later, so callers must wait for it.
        login.findViewById(R.id.accedi).performClick();
        return login;
    }
}
