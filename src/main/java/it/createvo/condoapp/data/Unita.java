package it.createvo.condoapp.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe Unita contente tutte le informazioni e costanti della unita.
 * Tutti i dati messi a disposizione dal server vengona inseriti al suo interno.
 * Con la stringa json all'interno del costruttore tutti i valori vengono passati direttamente e presenti all'interno della classe.
 * */
public class Unita {
    public int IdUnita;
    public String Testo;
    public String TestoEsteso;

    /**
     * All three keys must be present; a missing one throws JSONException.
     */
    public Unita(JSONObject data) throws JSONException {
        IdUnita = data.getInt("IdUnita");
        // ListaUnitaAdapter uses the first letter of Testo, so it must not be empty.
        Testo = data.getString("Testo");
        TestoEsteso = data.getString("TestoEsteso");
    }
    public String getTesto() {
        return Testo;
    }

    public String getTestoEsteso() {
        return TestoEsteso;
    }

    /**
     * Returns Testo so the unit shows by its short text wherever it is turned into a string, such
     * as in ArrayAdapter lists.
     */
    @Override
    public String toString() {
        return Testo ;
    }
}
