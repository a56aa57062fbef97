package com.zenvetix.ch.gm.sanguo.blade.rule;

import java.util.ArrayList;

import android.content.Context;
import android.database.Cursor;

import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;
import com.zenvetix.ch.gm.sanguo.blade.data.DataBaseConfig;
import com.zenvetix.ch.gm.sanguo.blade.entity.EquipmentInfo;

public class EquipmentRule extends DataBaseConfig{

	public EquipmentRule(Context context){
		this.mCtx = context;
	}

	/**Equipment of one type (2 = knife, 1 = character), ordered by ID. Empty if the read fails.**/
	public ArrayList<EquipmentInfo> GetEquipment(int typeID){
		ArrayList<EquipmentInfo> lst = new ArrayList<EquipmentInfo>();
		Cursor cursor = null;
		try{
			Open();
			cursor = db.rawQuery("select ID,TypeID,Name,IsBuyed,IsUseed from Equipment where TypeID=? order by ID",
					new String[]{String.valueOf(typeID)});
			while(cursor != null && cursor.moveToNext()){
				EquipmentInfo info = new EquipmentInfo();
				info.setId(cursor.getInt(0));
				info.setTypeID(cursor.getInt(1));
				info.setName(cursor.getString(2));
				info.setIsBuyed(cursor.getInt(3));
				info.setIsUseed(cursor.getInt(4));
				lst.add(info);
			}
		}
		catch (Exception e) {
			// Any failure is ignored; what was read so far is returned.
		}
		finally{
			if(cursor != null)cursor.close();
			Close();
		}
		return lst;
	}

	/**The knife in use; EnumKnife.Knife if none is set or the read fails**/
	public EnumKnife GetEquipmentKnife(){
		EnumKnife knife = EnumKnife.Knife;
		Cursor cursor = null;
		try{
			Open();
			cursor = db.rawQuery("select Name from Equipment where TypeID=? and IsUseed=? order by ID",
					new String[]{"2", "1"});
			if(cursor != null && cursor.moveToFirst()){
				knife = EnumKnife.valueOf(cursor.getString(0));
			}
		}
		catch (Exception e) {
			// Any failure is ignored; what was read so far is returned.
		}
		finally{
			if(cursor != null)cursor.close();
			Close();
		}
		return knife;
	}

	/**The characters in use, ordered by ID**/
	public ArrayList<EnumSolider> GetEquipmentSolider(){
		ArrayList<EnumSolider> lst = new ArrayList<EnumSolider>();
		Cursor cursor = null;
		try{
			Open();
			cursor = db.rawQuery("select Name from Equipment where TypeID=? and IsUseed=? order by ID",
					new String[]{"1", "1"});
			while(cursor != null && cursor.moveToNext()){
				lst.add(EnumSolider.valueOf(cursor.getString(0)));
			}
		}
		catch (Exception e) {
			// Any failure is ignored; what was read so far is returned.
		}
		finally{
			if(cursor != null)cursor.close();
			Close();
		}
		return lst;
	}

	/**
	 * Sets IsUseed of one item. Only one knife (typeID 2) is used at a time, so choosing a knife
	 * first clears every knife. Both updates run in one transaction.
	 */
	public boolean SetEquipmentUse(int typeID, int id, int isUseed){
		try{
			Open();
			db.beginTransaction();
			try{
				if(typeID == 2 && isUseed == 1){
					db.execSQL("update Equipment set IsUseed=? where TypeID=?", new Object[]{0, 2});
				}
				db.execSQL("update Equipment set IsUseed=? where ID=?", new Object[]{isUseed, id});
				db.setTransactionSuccessful();
			}
			finally{
				db.endTransaction();
			}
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
