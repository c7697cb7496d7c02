/*
 * Drives LoginActivity against the local CondoServer that TestSupport.login starts on port 8080.
 * With the right credentials, the test expects exactly one saved account row and MainActivity
 * opened next. With a wrong password, it expects the server's message as a toast, the activity
 * still open and the db empty.
 */
package it.createvo.condoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import lanvaTo.DbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Test
    public void rightCredentialsSaveTheAccountAndOpenMain() throws Exception {
        LoginActivity login = TestSupport.login("anna.bianchi@example.com", "anna123");
        assertTrue(TestSupport.waitFor(login::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The column indexes follow createAccount's argument order: user id, device id, name,
        // surname, e-mail, password, token.
        Cursor account = new DbAdapter(login).open().getAccount();
        assertEquals(1, account.getCount());
        account.moveToFirst();
        assertEquals(2, account.getLong(0));
        assertEquals(102, account.getLong(1));
        assertEquals("Anna", account.getString(2));
        assertEquals("Bianchi", account.getString(3));
        assertEquals("anna.bianchi@example.com", account.getString(4));
        assertEquals("anna123", account.getString(5));
        // The token is a fresh random value at each login, so the test checks only that one is
        // present.
        assertNotNull(account.getString(6));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndSavesNothing() throws Exception {
        LoginActivity login = TestSupport.login("anna.bianchi@example.com", "sbagliata");
        // The toast comes asynchronously on the main looper, so the test waits for it before
        // reading its text. The text is the "error" field of the server's 401 body, which
        // ApiClient prefers to Volley's message.
        assertTrue(TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("E-mail o password errati", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, new DbAdapter(login).open().getAccount().getCount());
    }
}
