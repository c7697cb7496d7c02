/*
 * Holds one account's identity, contact data, password and app token in public fields. The JSON
 * constructor fills only the user id, device id, first name and last name. Token, email and
 * password therefore have to be set through setters, as SplashActivity does from the database. The
 * empty constructor leaves every reference field null and both ids at zero.
 */
package it.createvo.condoapp.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe User contente tutte le informazioni e costanti del user.
 * Tutti i dati messi a disposizione dal server vengona inseriti al suo interno.
 * Con la stringa json all'interno del costruttore tutti i valori vengono passati direttamente e presenti all'interno della classe.
 * */
public class User {
    public long IdUtente;
    public long IdDispositivoMobileGenerato;
    public String AppTokenGenerato;
    public String Nome;
    public String Cognome;
    public String UltimoAccesso;
    public String EMail;
    public String Password;






    public User() {}
    /**
     * getLong and getString throw JSONException if any of the four keys is missing, so no partly
     * filled User is returned.
     */
    public User(JSONObject data) throws JSONException {
        IdUtente = data.getLong("IdUtente");
        IdDispositivoMobileGenerato = data.getLong("IdDispositivoMobileGenerato");
        Nome = data.getString("Nome");
        Cognome = data.getString("Cognome");
    }
    public void setToken(String token) {
        AppTokenGenerato = token;
    }
    /**
     * SplashActivity treats a null result as having no saved session.
     */
    public String getToken(){
        return AppTokenGenerato;
    }
    public void setIdUtente(long IdUtente) {
        this.IdUtente = IdUtente;
    }
    public long getIdUtente() {
        // Each call also prints the value to standard output, and so does
        // getIdDispositivoMobileGenerato below.
        System.out.println("IdUtente is :"+IdUtente);
        return IdUtente;
    }
    public long getIdDispositivoMobileGenerato() {
        System.out.println("IdDispositivoMobileGenerato is :"+IdDispositivoMobileGenerato);
        return IdDispositivoMobileGenerato;
    }
    public void setIdDispositivoMobileGenerato(long IdDispositivoMobileGenerato) {
        this.IdDispositivoMobileGenerato = IdDispositivoMobileGenerato;
    }
    public String getCognome() {
        return Cognome;
    }

    public String getEMail() {
        return EMail;
    }

    public String getNome() {
        // A null name is returned as an empty string so callers can show or join it directly; the
        // other getters return null unchanged.
        return Nome == null ? "" : Nome;
    }

    public String getUltimoAccesso() {
        return UltimoAccesso;
    }

    public String getPassword() {
        return Password;
    }

    public void setCognome(String cognome) {
        Cognome = cognome;
    }

    public void setEMail(String EMail) {
        this.EMail = EMail;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public void setUltimoAccesso(String ultimoAccesso) {
        UltimoAccesso = ultimoAccesso;
    }

    public void setPassword(String pass) {
        Password = pass;
    }
}
