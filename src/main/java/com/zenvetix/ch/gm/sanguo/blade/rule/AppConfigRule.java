package com.zenvetix.ch.gm.sanguo.blade.rule;

import android.content.Context;
import android.database.Cursor;

import com.zenvetix.ch.gm.sanguo.blade.data.DataBaseConfig;

public class AppConfigRule extends DataBaseConfig{

	public AppConfigRule(Context context){
		this.mCtx = context;
	}

	/**
	 * Returns {sound on, vibrate on, already run}. Stays {true, true, false} if the table has no row
	 * or the read fails.
	 */
	public boolean[] GetAppConfig(){
		boolean[] bols = new boolean[]{true, true, false};
		Cursor cursor = null;
		try{
			Open();
			cursor = db.rawQuery("select IsPlaySound,IsVibrate,IsRuned from AppConfig", null);
			if(cursor != null && cursor.moveToFirst()){
				bols[0] = cursor.getInt(0) == 1;
				bols[1] = cursor.getInt(1) == 1;
				bols[2] = cursor.getInt(2) == 1;
			}
		}
		catch (Exception e) {
			// Any failure is ignored.
		}
		finally{
			if(cursor != null)cursor.close();
			Close();
		}
		return bols;
	}

	/**Saves whether sound is on**/
	public void ChangePlaySound(boolean isPlay){
		try{
			Open();
			db.execSQL("update AppConfig set IsPlaySound=?", new Object[]{isPlay ? 1 : 0});
		} catch (Exception e) {
			// Any failure is ignored.
		}
		finally{
			Close();
		}
	}

	/**Saves whether vibration is on**/
	public void ChangeVibrate(boolean isVibrate){
		try{
			Open();
			db.execSQL("update AppConfig set IsVibrate=?", new Object[]{isVibrate ? 1 : 0});
		} catch (Exception e) {
			// Any failure is ignored.
		}
		finally{
			Close();
		}
	}

	/**Marks the game as already run**/
	public void ChangeisRuned(){
		try{
			Open();
			db.execSQL("update AppConfig set IsRuned=?", new Object[]{1});
		} catch (Exception e) {
			// Any failure is ignored.
		}
		finally{
			Close();
		}
	}
}
