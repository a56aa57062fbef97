package com.zenvetix.ch.gm.sanguo.blade.rule;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.util.Xml;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * Reads the button positions of the scenes from an XML asset.
 */
public class BladeConfigRule {

	/**Text of each child element of the root, by element name**/
	private HashMap<String, String> configs = new HashMap<String, String>();

	public BladeConfigRule(){
	}

	/**Reads the asset; a missing or broken asset throws a RuntimeException**/
	public void load(String assetName){
		HashMap<String, String> map = new HashMap<String, String>();
		InputStream in = null;
		try{
			in = WSWAndEngineActivity.getInstance().getAssets().open(assetName);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			int event = parser.getEventType();
			while(event != XmlPullParser.END_DOCUMENT){
				// Depth 2 is a child of the root element.
				if(event == XmlPullParser.START_TAG && parser.getDepth() == 2){
					String name = parser.getName();
					map.put(name, parser.nextText().trim());
				}
				event = parser.next();
			}
		}
		catch (IOException e) {
			throw new RuntimeException("Cannot read asset " + assetName, e);
		}
		catch (XmlPullParserException e) {
			throw new RuntimeException("Cannot parse asset " + assetName, e);
		}
		finally{
			if(in != null){
				try{
					in.close();
				} catch (IOException e) {
				}
			}
		}
		configs = map;
	}

	/**button w,h; start x,y; shop x,y**/
	public String getWelcomeScene(){
		return configs.get("WelcomeScene");
	}

	/**start x,y; start1 x,y; w,h**/
	public String getGameStartScene(){
		return configs.get("GameStartScene");
	}

	/**shop, replay, menu: x,y,w,h each**/
	public String getResultScene(){
		return configs.get("ResultScene");
	}

	/**menu, weapon, character: x,y,w,h each**/
	public String getShopScene(){
		return configs.get("ShopScene");
	}
}
