/*
 * Shows the splash layout, loads any stored account from the local database into a User, and after
 * about three seconds opens the main screen if a token was found or the login screen if not, then
 * closes itself. The database read runs synchronously in onCreate; only the wait and the
 * navigation run on a separate thread.
 */
package it.createvo.condoapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import it.createvo.condoapp.data.User;

import lanvaTo.DbAdapter;

/**
 * Splash screen iniziale.
 * All'interno di questo activity controlla se esiste un account salvato, per procedere a effettuare un avvio automatico
 * dell'app partendo con il token presente nel db.
 */

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    private DbAdapter dbHelper;
    private Cursor cursor;
    /**
     * Starts empty, so its token stays null when the database has no account row, and that null
     * sends the user to the login screen.
     */
    User account = new User();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        dbHelper = new DbAdapter(this);
        dbHelper.open();
        cursor = dbHelper.getAccount();
        // Each row overwrites the same fields, so if there are several rows the last one read
        // wins.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndex("_id"));
            int dispositivo_id = cursor.getInt(cursor.getColumnIndex("dispositivo_id"));
            account.setIdDispositivoMobileGenerato(dispositivo_id);
            String name = cursor.getString(cursor.getColumnIndex("name"));
            account.setNome(name);
            String surname = cursor.getString(cursor.getColumnIndex("surname"));
            account.setCognome(surname);
            String email = cursor.getString(cursor.getColumnIndex("email"));
            account.setEMail(email);
            String password = cursor.getString(cursor.getColumnIndex("password"));
            account.setPassword(password);
            String token = cursor.getString(cursor.getColumnIndex("token"));
            account.setToken(token);
            Log.d(TAG, "id: " + id + ", nome: " + name);
        }
        // The cursor and the adapter are closed before the thread starts, and the thread only
        // reads the account that is already filled.
        cursor.close();
        dbHelper.close();
        Thread welcomeThread = new Thread() {
            @Override
            public void run() {
                try {
                    super.run();
                    sleep(3000);  //Delay of 3 seconds
                } catch (Exception e) {
                    // Returning from the catch does not skip the finally block, so an interrupted
                    // sleep still navigates at once.
                    return;
                } finally {
                    if (account.getToken() != null) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    else {
                        Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(i);
                    }
                    // Finishing removes the splash from the back stack, so pressing Back on the
                    // next screen does not return here.
                    finish();
                }
            }
        };
        welcomeThread.start();
    }
}
