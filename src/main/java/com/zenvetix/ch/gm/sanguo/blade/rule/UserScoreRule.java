/*
 * Reads and writes the player's score and equipment purchases through DataBaseConfig's db, Open
 * and Close. Every method opens the database, runs its statements and closes it in finally, so
 * each call stands alone. The score updates carry no WHERE clause and touch every UserScore row.
 * On an exception, the save methods return quietly, GetScore returns 0 and the buy methods return
 * false.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.ch.gm.sanguo.blade.data.DataBaseConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.UserScoreInfo;

public class UserScoreRule extends DataBaseConfig{

	public UserScoreRule(Context context){
		this.mCtx = context;
	}
	
	public UserScoreRule(Context context,SQLiteDatabase dbtmp){
		this.mCtx = context;
		this.db = dbtmp;
	}
	
	/**保存当前积分**/
	public void SaveScore(UserScoreInfo info){
		
		try{
			Open();
			// Each save also sets Cdate to an empty string.
			db.execSQL("update UserScore set Score=" + info.getScore() + " ,Cdate=''");
		} catch (Exception e) {
			 
		}
		finally{
			Close();
		}
	}
	
	/**保存当前积分**/
	public void SaveScore(int newScore){
		
		try{
			Open();
			db.execSQL("update UserScore set Score=" + newScore + " ,Cdate=''");
		} catch (Exception e) {
			 
		}
		finally{
			Close();
		}
	}
	
	/**获取当前积分**/
	public int GetScore(){
		int score = 0;
		try{
			Open();
			Cursor cursor = db.rawQuery("select score from UserScore",null);
			if(cursor != null && cursor.moveToFirst()){
				score = cursor.getInt(0);
				
				// The returned value is capped, not the stored one. A stored 12000000 reads as
				// 9999999.
				if(score > 9999999)score = 9999999;
			}
			cursor.close();
		}
		catch (Exception e) {
			 
		}
		finally{
			Close();
		}
		
		return score;
	} 

	/**购买装备**/
	public boolean BuyEquipment(int id, int costScore){
		try{
			Open();
			// Subtracts costScore from the stored score as is, with no check against the balance.
			db.execSQL("update UserScore set Score=Score-" + costScore);
			// If this statement fails, the score deduction above has already run, and false is
			// returned.
			db.execSQL("update Equipment set IsBuyed=1 ,Cdate='' where ID= " + id);
		}
		catch (Exception e) {
			return false; 
		}
		finally{
			Close();
		} 
		return true;
	}
	
	/**
	 * Marks the item bought without changing the score.
	 */
	public boolean BuyEquipmentMoney(int id){
		try{
			Open();
			db.execSQL("update Equipment set IsBuyed=1 ,Cdate='' where ID= " + id);
		}
		catch (Exception e) {
			return false; 
		}
		finally{
			Close();
		} 
		return true;
	}
}
