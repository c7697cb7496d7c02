/*
 * Adds a "/testo" handler to the shared local server that answers 200 with a body that is not
 * JSON. The test checks that ApiClient reports this to onError and never calls onSuccess.
 */
package it.createvo.condoapp.api;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import it.createvo.condoapp.TestSupport;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Test
    public void anAnswerThatIsNotJsonReachesOnError() throws Exception {
        // createContext works on the already running server, which server() starts only once.
        TestSupport.server().createContext("/testo", exchange -> {
            byte[] body = "non JSON".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The anonymous callback can only write into an effectively final array. Slot 0 records a
        // success, slot 1 an error.
        final String[] answer = new String[2];
        ApiClient.post(RuntimeEnvironment.getApplication(), "testo", new HashMap<>(), new VolleyCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                answer[0] = response.toString();
            }

            @Override
            public void onError(String error) {
                answer[1] = error;
            }
        });
        assertTrue(TestSupport.waitFor(() -> answer[1] != null));
        // Whether or not the error carries the response, parsing the body as JSON fails, so the
        // message stays Volley's own, which names the JSONException. It is also the assertion's
        // failure text.
        assertTrue(answer[1], answer[1].contains("JSONException"));
        assertNull(answer[0]);
    }
}
