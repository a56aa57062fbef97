package com.zenvetix.ch.gm.sanguo.blade.data;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens and closes the game database. A new database file is filled from the asset db/blade.sql.
 */
public class DataBaseConfig {

	/**Database file name**/
	public static final String DATABASE_NAME = "blade.db";

	protected Context mCtx;
	protected SQLiteDatabase db;

	/**Opens the database, creating and filling it on first use**/
	public void Open(){
		if(db != null && db.isOpen())return;

		File file = mCtx.getDatabasePath(DATABASE_NAME);
		File parent = file.getParentFile();
		if(parent != null && !parent.exists())parent.mkdirs();
		boolean isNew = !file.exists();

		String script = null;
		if(isNew){
			String asset = "db/blade.sql";
			// Read before the file is created, so a missing script leaves no empty database behind.
			InputStream in = null;
			try{
				in = mCtx.getAssets().open(asset);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int len;
				while((len = in.read(buffer)) != -1){
					out.write(buffer, 0, len);
				}
				script = new String(out.toByteArray(), "UTF-8");
			}
			catch (IOException e) {
				throw new RuntimeException("Cannot read asset " + asset, e);
			}
			finally{
				if(in != null){
					try{
						in.close();
					} catch (IOException e) {
					}
				}
			}
		}

		db = SQLiteDatabase.openOrCreateDatabase(file, null);

		if(isNew){
			boolean done = false;
			try{
				db.beginTransaction();
				try{
					for(String sql : script.split(";")){
						if(sql.trim().length() > 0){
							db.execSQL(sql);
						}
					}
					db.setTransactionSuccessful();
				}
				finally{
					db.endTransaction();
				}
				done = true;
			}
			finally{
				// A failed script removes the file, so the next Open() runs it again.
				if(!done){
					Close();
					file.delete();
				}
			}
		}
	}

	/**Closes the database**/
	public void Close(){
		if(db != null && db.isOpen()){
			db.close();
		}
		db = null;
	}
}
