/*
 * Logs a user in before each test, then checks three things. The first is the unit cards and the
 * reading cards that MainActivity and LettureView build from the server's answers. The second is
 * that a unit not belonging to the user shows the server's message. The third is how RVAdapter
 * shows a date it cannot parse.
 */
package it.createvo.condoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import it.createvo.condoapp.adapter.RVAdapter;
import it.createvo.condoapp.data.LettureUnita;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnitaLettureTest {
    /**
     * Waiting for the login screen to finish makes sure the account and token are in the db before
     * any screen reads the token.
     */
    @Before
    public void login() throws Exception {
        assertTrue(TestSupport.waitFor(TestSupport.login("mario.rossi@example.com", "mario123")::isFinishing));
    }

    /**
     * Reads the text of a view inside a card; the cast fails if the id is not a TextView.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUnitsAndTheReadingsOfTheTappedOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView units = (RecyclerView) main.findViewById(R.id.rv);
        // Cards exist only after the answer has set the adapter and a layout pass has run on the
        // main looper, so the test waits for two children.
        assertTrue(TestSupport.waitFor(() -> units.getChildCount() == 2));
        View card = units.getChildAt(0);
        assertEquals("appartamento 4", text(card, R.id.Testo));
        assertEquals("Scala A, piano 2, interno 4", text(card, R.id.TestoLungo));
        assertEquals("A", text(card, R.id.UnitaFirstLetter));
        assertEquals("box 7", text(units.getChildAt(1), R.id.Testo));

        // Robolectric records the started intent instead of opening the screen. The test therefore
        // builds LettureView itself from that intent.
        card.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LettureView.class.getName(), intent.getComponent().getClassName());
        // Unit 10 is the id of the first card's unit in the server's data.
        assertEquals(10, intent.getIntExtra("IdUnita", 0));
        LettureView letture = Robolectric.buildActivity(LettureView.class, intent).setup().get();
        // The title comes from the TestoUnita extra the card put in the intent.
        assertEquals("appartamento 4", letture.getTitle().toString());
        RecyclerView readings = (RecyclerView) letture.findViewById(R.id.rv);
        assertTrue(TestSupport.waitFor(() -> readings.getChildCount() == 2));
        View reading = readings.getChildAt(0);
        // Each card's expected texts show the formats RVAdapter produces: date and time with a
        // "Lettura:" prefix and the series id with "ID:". The money values have a euro sign and
        // two decimals. The totals agree: 12.50 + 30.25 = 42.75.
        assertEquals("Lettura: 15-01-2020 08:30", text(reading, R.id.DataLettura));
        assertEquals("Soggiorno", text(reading, R.id.DescrizioneZonaTermica));
        assertEquals("ID: 7001234", text(reading, R.id.IdUnicoDiSerie));
        assertEquals("250", text(reading, R.id.Valore));
        assertEquals("€ 12.50", text(reading, R.id.EuroFissoStimaTot));
        assertEquals("€ 30.25", text(reading, R.id.EuroVariabileStimaTot));
        assertEquals("€ 42.75", text(reading, R.id.EuroStimaTot));
    }

    @Test
    public void anotherUsersUnitShowsTheServerMessage() throws Exception {
        // Unit 20 is not among the logged-in user's units, so the server answers 404 with "Unità
        // non trovata". ApiClient passes that text to onError, which shows it as a toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LettureView.class)
                .putExtra("IdUnita", 20).putExtra("TestoUnita", "negozio 1");
        Robolectric.buildActivity(LettureView.class, intent).setup();
        assertTrue(TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Unità non trovata", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDateThatDoesNotParseIsShownAsNotAvailable() throws Exception {
        // org.json accepts unquoted keys and single quotes. The date uses slashes, a form the
        // adapter does not parse.
        LettureUnita lettura = new LettureUnita(new JSONObject("{IdApparatoCampoWPeng:1, IdVariabileApparatoCampoWPeng:1,"
                + " DescrizioneZonaTermica:Camera, IdUnicoDiSerie:1, DataLettura:'15/01/2020', TimeLettura:'08:30:00',"
                + " ValoreStart:0, Valore:1, ValoreNormalizzato:1, EuroFissoStimaTot:1, EuroVariabileStimaTot:1, EuroStimaTot:2}"));
        RVAdapter adapter = new RVAdapter(Collections.singletonList(lettura));
        // The RecyclerView serves only as the parent for inflating the holder. Binding directly
        // tests the adapter without layout or network.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RVAdapter.RoomViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("data non disponibile", text(holder.itemView, R.id.DataLettura));
        // EuroStimaTot 2 is shown with two decimals as "€ 2.00".
        assertEquals("€ 2.00", text(holder.itemView, R.id.EuroStimaTot));
    }
}
