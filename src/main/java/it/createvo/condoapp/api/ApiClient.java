package it.createvo.condoapp.api;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import it.createvo.condoapp.R;
import it.createvo.condoapp.data.CustomJsonObject;

import java.util.Map;

import org.json.JSONObject;

/**
 * Richieste al server con una sola coda Volley per l'app.
 * L'indirizzo del server viene dalla risorsa server_url; la risposta arriva a VolleyCallback.
 * */
public class ApiClient {
    private static final String TAG = "ApiClient";
    private static RequestQueue queue;

    /**
     * Invia in POST i parametri al percorso dato (login, unita, letture).
     * In caso di errore passa il testo "error" del server, o il messaggio di Volley se manca.
     */
    public static void post(Context context, String path, Map<String, String> params, final VolleyCallback callback) {
        // The queue is created once, on the application context, so it does not hold on to the
        // first activity that posts.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // The path is appended with no separator, so server_url must end with a slash.
        queue.add(new CustomJsonObject(Request.Method.POST, context.getString(R.string.server_url) + path, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            callback.onSuccess(response);
                        } catch (Exception e) {
                            Log.e(TAG, "risposta non valida", e);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // This may be null, and it stays as the message when the server sends no
                        // usable error text.
                        String message = error.getMessage();
                        try {
                            // networkResponse is null when no HTTP answer was read, for example
                            // with no connection, and Volley's message is kept.
                            if (error.networkResponse != null) {
                                // The body is read as UTF-8 whatever its header says, and it must
                                // be JSON with an "error" member.
                                message = new JSONObject(new String(error.networkResponse.data, "UTF-8")).getString("error");
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "nessun testo di errore dal server", e);
                        }
                        // Exceptions from onError are logged so they do not escape into Volley's
                        // delivery.
                        try {
                            callback.onError(message);
                        } catch (Exception e) {
                            Log.e(TAG, "errore non gestito", e);
                        }
                    }
                }));
    }
}
