package com.zenvetix.ch.gm.sanguo.blade.entity;

import com.zenvetix.ch.gm.sanguo.blade.common.EnumKnife;
import com.zenvetix.ch.gm.sanguo.blade.common.EnumSolider;

/**
 * A row of the Equipment table.
 */
public class EquipmentInfo {

	private int id;
	/**2 = knife, 1 = character**/
	private int typeID;
	/**Name of the EnumKnife or EnumSolider constant**/
	private String name;
	private int isBuyed;
	private int isUseed;

	public int getId(){
		return id;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getTypeID(){
		return typeID;
	}

	public void setTypeID(int typeID){
		this.typeID = typeID;
	}

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	public int getIsBuyed(){
		return isBuyed;
	}

	public void setIsBuyed(int isBuyed){
		this.isBuyed = isBuyed;
	}

	public int getIsUseed(){
		return isUseed;
	}

	public void setIsUseed(int isUseed){
		this.isUseed = isUseed;
	}

	/**Cost in the shop, taken from the enums**/
	public int CostScore(){
		if(typeID == 2){
			return EnumKnife.valueOf(name).CostScore();
		}
		return EnumSolider.valueOf(name).CostScore();
	}
}
