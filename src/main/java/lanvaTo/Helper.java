/*
 * Defines the condoapp database at version 3 with a single account table. SQLiteOpenHelper calls
 * onCreate on the first open and onUpgrade when the stored version is older.
 */
package lanvaTo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Helper extends SQLiteOpenHelper{
	private static final String DATABASE_NAME = "condoapp";
	
	private static final int DATABASE_VERSION = 3;

	private static final String DATABASE_CREATE_ACCOUNT = "create table account (_id long not null, dispositivo_id long not null, name text null, surname text null, email text null, password text null, token text null)";

	public Helper(Context context){
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE_ACCOUNT);
    }
	
	

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops the account table and rebuilds it empty, so every saved account row is
		// lost on a version change.
		db.execSQL("DROP TABLE IF EXISTS account");
                onCreate(db);
	}
}
