/*
 * Logs in with the typed e-mail and password. The button posts them to the "login" path. On
 * success, the code builds a User from the answer, adds the token from "AppTokenGenerato" and the
 * typed credentials, and replaces any saved account in the local db with it. It then opens
 * MainActivity and finishes itself. On failure, the server's "error" text, or Volley's message
 * when there is none, appears as a toast and nothing is saved or opened.
 */
package it.createvo.condoapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import it.createvo.condoapp.api.ApiClient;
import it.createvo.condoapp.api.VolleyCallback;
import it.createvo.condoapp.data.User;

import java.util.HashMap;
import java.util.Map;

import lanvaTo.DbAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login con e-mail e password.
 * L'account restituito dal server viene salvato nel db, così lo SplashActivity entra da solo all'avvio successivo.
 */
public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";
    private EditText email;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        findViewById(R.id.accedi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at tap time and sent unchecked, so empty strings reach the
                // server as they are.
                login(email.getText().toString(), password.getText().toString());
            }
        });
    }

    private void login(final String mail, final String pass) {
        Map<String, String> params = new HashMap<>();
        params.put("email", mail);
        params.put("password", pass);
        ApiClient.post(this, "login", params, new VolleyCallback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                User account = new User(response);
                // A missing "AppTokenGenerato" throws JSONException before anything is written.
                // ApiClient only logs it, so the user stays on this screen with no toast.
                account.setToken(response.getString("AppTokenGenerato"));
                // The e-mail and password saved are the ones typed, not values from the answer.
                account.setEMail(mail);
                account.setPassword(pass);
                DbAdapter dbHelper = new DbAdapter(LoginActivity.this).open();
                // Deleting first means this login's row is the one account the test then finds,
                // with a count of 1.
                dbHelper.deleteAllAccount();
                dbHelper.createAccount(account.getIdUtente(), account.getIdDispositivoMobileGenerato(), account.getNome(),
                        account.getCognome(), account.getEMail(), account.getPassword(), account.getToken());
                dbHelper.close();
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Finishing removes the login screen, so Back from MainActivity does not return to
                // it.
                finish();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(LoginActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
