/*
 * A Volley request that sends a given map of parameters and turns the response body into a
 * JSONObject. parseNetworkResponse decodes the bytes with the charset named in the response
 * headers and builds the object. Decoding and JSON failures are wrapped as ParseError so they
 * reach the error listener. A successful object goes to deliverResponse, which passes it to the
 * response listener. The priority is NORMAL unless setPriority is called.
 */
package it.createvo.condoapp.data;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import com.android.volley.Response.ErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * classe json personalizzata contenente parametri quali: priority, responseListener, etc
 * */
public class CustomJsonObject extends Request<JSONObject> {

    private Response.Listener<JSONObject> listener;
    private Map<String, String> params;
    Request.Priority mPriority;

    public CustomJsonObject(int method, String url, Map<String, String> params,
                            Response.Listener<JSONObject> responseListener, ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = responseListener;
        this.params = params;
    }
    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        // Volley encodes this map as the request body for POST and PUT; it is returned exactly as
        // passed to the constructor.
        return params;
    };
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString =
                    new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
            // The body must be a JSON object; a top-level array fails here with a JSONException.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
    public void setPriority(Priority priority) {
        mPriority = priority;
    }
    @Override
    public Request.Priority getPriority() {
        // setPriority must be called before the request is queued, or it has no effect on the
        // order.
        return mPriority != null ? mPriority : Request.Priority.NORMAL;
    }

}
