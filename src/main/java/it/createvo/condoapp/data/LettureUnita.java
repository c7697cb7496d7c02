package it.createvo.condoapp.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe Lettura Unita contente tutte le informazioni e costanti delle Letture.
 * Tutti i dati messi a disposizione all'interno dell'applicazione vengona inseriti al suo interno.
 * Con la stringa json all'interno del costruttore tutti i valori vengono passati direttamente e presenti all'interno della classe.
 * */
public class LettureUnita {
    public   int IdApparatoCampoWPeng;
    public   int IdVariabileApparatoCampoWPeng;
    public   String DescrizioneZonaTermica;
    public   int IdUnicoDiSerie;
    public   String DataLettura;
    public   String TimeLettura;
    public   int ValoreStart;
    public   int Valore;
    public   Double ValoreNormalizzato;
    public   Double EuroFissoStimaTot;
    public   Double EuroVariabileStimaTot;
    public   Double EuroStimaTot;

    /**
     * Every key is required: getInt, getString and getDouble throw JSONException when a key is
     * missing or cannot be converted, and the whole reading is rejected.
     */
    public LettureUnita(JSONObject data) throws JSONException {
        IdApparatoCampoWPeng = data.getInt("IdApparatoCampoWPeng");
        IdVariabileApparatoCampoWPeng = data.getInt("IdVariabileApparatoCampoWPeng");
        DescrizioneZonaTermica = data.getString("DescrizioneZonaTermica");
        IdUnicoDiSerie = data.getInt("IdUnicoDiSerie");
        // Date and time stay as strings here; RVAdapter expects them as yyyy-MM-dd and HH:mm:ss.
        DataLettura = data.getString("DataLettura");
        TimeLettura = data.getString("TimeLettura");
        ValoreStart = data.getInt("ValoreStart");
        Valore = data.getInt("Valore");
        // The Double fields are filled from primitive doubles, so after construction they are
        // never null.
        ValoreNormalizzato = data.getDouble("ValoreNormalizzato");
        EuroFissoStimaTot = data.getDouble("EuroFissoStimaTot");
        EuroVariabileStimaTot = data.getDouble("EuroVariabileStimaTot");
        EuroStimaTot = data.getDouble("EuroStimaTot");
    }

    public Double getEuroStimaTot(){
        return EuroStimaTot;
    }



}
