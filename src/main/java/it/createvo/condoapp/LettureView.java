/*
 * Shows the readings of one unit. onCreate takes the saved token from the local db and the unit id
 * from the intent, and posts both to the "letture" path through ApiClient. When the answer
 * arrives, it fills the RecyclerView through RVAdapter, with one LettureUnita per element of the
 * "Letture" array. The answer comes after onCreate returns, so the list stays empty until then. An
 * error text is shown as a long toast.
 */
package it.createvo.condoapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import it.createvo.condoapp.adapter.RVAdapter;
import it.createvo.condoapp.api.ApiClient;
import it.createvo.condoapp.api.VolleyCallback;
import it.createvo.condoapp.data.LettureUnita;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanvaTo.DbAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Letture di una unita: riceve IdUnita e TestoUnita da ListaUnitaAdapter.
 */
public class LettureView extends AppCompatActivity {
    private static final String TAG = "LettureView";
    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The title is the unit's text passed in the intent by the screen that opened this one.
        setTitle(getIntent().getStringExtra("TestoUnita"));
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DbAdapter dbHelper = new DbAdapter(this).open();
        Map<String, String> params = new HashMap<>();
        params.put("token", dbHelper.getToken());
        // A missing IdUnita extra is sent as "0".
        params.put("IdUnita", String.valueOf(getIntent().getIntExtra("IdUnita", 0)));
        // The db can be closed here because the token has already been copied into params.
        dbHelper.close();
        ApiClient.post(this, "letture", params, new VolleyCallback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                // If "Letture" is missing, getJSONArray throws JSONException. ApiClient only logs
                // exceptions from onSuccess, so the list stays empty and no toast appears.
                JSONArray data = response.getJSONArray("Letture");
                List<LettureUnita> letture = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    letture.add(new LettureUnita(data.getJSONObject(i)));
                }
                // An empty array gives an empty list, not an error.
                rv.setAdapter(new RVAdapter(letture));
            }

            @Override
            public void onError(String error) {
                Toast.makeText(LettureView.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
