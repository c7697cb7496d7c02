/*
 * Lists the user's units. onCreate reads the saved token and posts it to the "unita" path. When
 * the answer arrives, it fills the RecyclerView through ListaUnitaAdapter, one Unita per element
 * of the "Unita" array. A failed request shows its error text as a long toast.
 */
package it.createvo.condoapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import it.createvo.condoapp.adapter.ListaUnitaAdapter;
import it.createvo.condoapp.api.ApiClient;
import it.createvo.condoapp.api.VolleyCallback;
import it.createvo.condoapp.data.Unita;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanvaTo.DbAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lista delle unita dell'utente, chieste al server con il token salvato.
 */
public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DbAdapter dbHelper = new DbAdapter(this).open();
        Map<String, String> params = new HashMap<>();
        // The token is copied into params before the db is closed on the next line.
        params.put("token", dbHelper.getToken());
        dbHelper.close();
        ApiClient.post(this, "unita", params, new VolleyCallback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                // A missing "Unita" array throws JSONException, which ApiClient only logs. The
                // list then stays empty and no toast is shown.
                JSONArray data = response.getJSONArray("Unita");
                List<Unita> unitas = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    unitas.add(new Unita(data.getJSONObject(i)));
                }
                rv.setAdapter(new ListaUnitaAdapter(unitas));
            }

            @Override
            public void onError(String error) {
                Toast.makeText(MainActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
