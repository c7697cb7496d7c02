package it.createvo.condoapp.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * classi di interfaccia per il progetto
 * contiene un metodo per il caso di successo e uno per l'insuccesso.
 * */
public interface VolleyCallback{
    void onSuccess(JSONObject response) throws JSONException;
    void onError(String error) throws Exception;
}
