/*
 * Checks where SplashActivity goes next. With no saved account it opens LoginActivity; once an
 * account with a token is in the db, it opens MainActivity.
 */
package it.createvo.condoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import lanvaTo.DbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Builds the splash, waits up to 10 s for it to finish, and returns the class name of the
     * activity it started.
     */
    private static String next() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(splash::isFinishing));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutSavedAccountOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void withSavedTokenOpensMain() throws Exception {
        // The account is written before the splash is built so that the splash finds it at start.
        // The other test relies on Robolectric giving each test a fresh application, so its db
        // starts empty.
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
        db.createAccount(1, 101, "Mario", "Rossi", "mario.rossi@example.com", "mario123", "t1");
        db.close();
        assertEquals(MainActivity.class.getName(), next());
    }
}
