/*
 * Keeps a registrant's handwriting samples in memory and moves them to and from an XML file named
 * after the registrant under DATADIR. Single characters map from code point to a flat short array;
 * words map from text to one such array per code point. Each array holds x,y pairs, a
 * STROKE_TERM_DATA pair after each stroke, and a CHAR_TERM_DATA pair after the last one. read
 * clears both maps and refills them from the file. write and writeWord each rewrite the file with
 * the registrant header plus characters only or words only.
 */
package corp.pux.rakuhira.rakuhira;

import android.os.Environment;
import android.util.Xml;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class InkDataManager {
	/**
	 * Shared with HWR's folder name; every file path here is this plus the registrant name and
	 * ".xml".
	 */
	public static final String DATADIR = Environment.getExternalStorageDirectory().getPath() + "/hwr_sample/";
	/**
	 * Capacity in shorts of each buffer read creates for one character. readInkData stops adding
	 * data when it would leave no room for the end marker.
	 */
	public static final int MAX_SAVEDATA_POINT_NUM = 2110;
	
	private static final int MAX_POINT_NUM = 1023;
	private static final int MAX_STROKE_NUM = 31;

	/**
	 * Written as a pair after the last stroke; writeInkData and writeWordData stop at the first
	 * one.
	 */
	public static final short CHAR_TERM_DATA = -1;
	/**
	 * Written as a pair after every stroke, the last one included.
	 */
	public static final short STROKE_TERM_DATA = -2;
	
	/**
	 * Registered single characters keyed by code point, as parsed from the hexadecimal code
	 * element.
	 */
	private HashMap<Integer, short[]> mCharHash = new HashMap<Integer, short[]>();
	/**
	 * Registered words keyed by their text; each list is positional, one point array per code
	 * point of the key.
	 */
	private HashMap<String, ArrayList<short[]>> mWordHash = new HashMap<String, ArrayList<short[]>>();
	
	//************************************************************
	// Private Method
	//************************************************************
	
	/**
	 * 座標データXML読み出し
	 * @param p
	 * @param inkData
	 * @return
	 */
	private int readInkData(XmlPullParser p, short[] inkData){
		// Fills inkData from the current character element up to its end tag. For one stroke
		// (10,20),(30,40) the result starts 10,20,30,40,-2,-2,-1,-1 and the rest stays zero.
		// Returns the parsed code, or 0 when no code element appears.
		int code = 0;
		int i = 0;
		try {
			int eventType = p.getEventType();
			while (true) {
				// The caller is positioned on the character start tag, so the loop runs until the
				// matching end tag.
				if(eventType == XmlPullParser.END_TAG && p.getName().equals("character")){
					break;
				}
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = p.getName();
					if (tagName.equals("code")) {
						// Codes are stored as hexadecimal without a prefix, the same form
						// Integer.toHexString writes.
						code = Integer.parseInt(p.nextText(), 16);
					} else if (tagName.equals("point") && i + 4 <= inkData.length) {
						// The i + 4 guard keeps two slots after this pair for the end marker. With
						// 2110 slots the last point can occupy 2106–2107, leaving 2108–2109 for
						// -1,-1.
						inkData[i++] = Short.valueOf(p.getAttributeValue("", "x"));
						inkData[i++] = Short.valueOf(p.getAttributeValue("", "y"));
					}
					break;
				case XmlPullParser.END_TAG:
					// A stroke marker is added only under the same room check, so on overflow
					// later strokes are dropped while the character still closes properly.
					if (p.getName().equals("stroke") && i + 4 <= inkData.length) {
						//ストローク終了コード
						inkData[i++] = STROKE_TERM_DATA;
						inkData[i++] = STROKE_TERM_DATA;
					}
					break;
				}
				eventType = p.next();
			}
			//文字終了コード
			inkData[i++] = CHAR_TERM_DATA;
			inkData[i++] = CHAR_TERM_DATA;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If the parser throws, the end marker may not have been written and the array is returned
		// as filled so far.
		return code;
	}
	/**
	 * Reads one word element. The name element becomes the key, and each character element is
	 * parsed into a fresh buffer appended to s in document order. Returns at the word end tag; the
	 * word is null if no name appeared.
	 */
	private String readWordData(XmlPullParser p, ArrayList<short[]> s){
		String word = null;
		short[] strokeData;
		try {
			int eventType = p.getEventType();
			while (true) {
				if(eventType == XmlPullParser.END_TAG && p.getName().equals("word")){ return word;}
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = p.getName();
					if (tagName.equals("name")) {
						word = p.nextText();
					} else if (tagName.equals("character")) {
						// A new buffer per character keeps the list entries independent of one
						// another.
						strokeData = new short[InkDataManager.MAX_SAVEDATA_POINT_NUM];
						readInkData(p, strokeData);
						s.add(strokeData);
					}
					break;
				}
				eventType = p.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return word;
	}
	
	/**
	 * 座標データのXML形式への書き出し
	 * @param serializer
	 * @param charCodeList
	 */
	private void writeInkData(XmlSerializer serializer, ArrayList<Integer> charCodeList){
		// Writes each listed code that is registered, skipping unknown ones. It walks the flat
		// array: a -2,-2 pair closes the current stroke element and, unless -1 follows, opens the
		// next one. The trace for 10,20,-2,-2,-1,-1 is one point, close stroke, then stop.
		int size = charCodeList.size();
		for(int i = 0; i < size; i++){
			int charCode = charCodeList.get(i);
			// まだaddなどで登録されていない
			if(!existsData(charCode)){ continue;}
			try {
				serializer.startTag("", "character");
				serializer.startTag("", "code");
				serializer.text(Integer.toHexString(charCode));
				serializer.endTag("", "code");
				//座標データ書き出し
				short[] strokes = mCharHash.get(charCode);
				int j = 0;
				// The first stroke is opened up front; each marker pair closes one and may open
				// another.
				serializer.startTag("", "stroke");
				while(true){
					if(InkDataManager.CHAR_TERM_DATA == strokes[j]){ break;}
					else 
					if(InkDataManager.STROKE_TERM_DATA == strokes[j] && InkDataManager.STROKE_TERM_DATA == strokes[j+1])
					{
						serializer.endTag("", "stroke");	//ひとつ前のストロークの終了
						// Looks past the marker pair; -1 there means that was the last stroke.
						if(InkDataManager.CHAR_TERM_DATA == strokes[j+2]){
							break;								//文字の終了
						}
						serializer.startTag("", "stroke");	//新たなストローク開始
						j += 2;
					}
					else {
						serializer.startTag("", "point");
						// j advances by two here, once for x and once for y.
						serializer.attribute("", "x", Integer.toString(strokes[j++]));
						serializer.attribute("", "y", Integer.toString(strokes[j++]));
						serializer.endTag("", "point");
					}
				}
				serializer.endTag("", "character");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 登録ユーザの項目のXML形式への書き出し
	 * @param serializer
	 * @param r
	 */
	private void writeRegistrantInfo(XmlSerializer serializer, Registrant r){
		// Writes the four header elements under the tag names read looks for. Numbers are written
		// as decimal text, which read parses with Integer.valueOf.
		try {
			serializer.startTag("", "name");
			serializer.text(r.getName());
			serializer.endTag("", "name");
			serializer.startTag("", "age");
			serializer.text(Integer.toString(r.getAgeGroup()));
			serializer.endTag("", "age");
			serializer.startTag("", "sex");
			serializer.text(Integer.toString(r.getSex()));
			serializer.endTag("", "sex");
			serializer.startTag("", "handedness");
			serializer.text(Integer.toString(r.getHandedness()));
			serializer.endTag("", "handedness");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 単語座標データのXML形式への書き出し
	 * @param serializer
	 * @param charCode
	 */
	private void writeWordData(XmlSerializer serializer, ArrayList<String> charCode){
		// Same stroke walk as writeInkData, but per word. The key's code points are paired by
		// position with the word's list of arrays.
		int size = charCode.size();
		for(int i=0; i<size; i++){
			String key = charCode.get(i);
			if(existsWord(key)){
				try {
					serializer.startTag("", "word");
					serializer.startTag("", "name");
					serializer.text(key);
					serializer.endTag("", "name");
					// Counts code points rather than chars, because the list holds one array per
					// code point.
					int len = key.codePointCount(0, key.length());
					ArrayList<short[]> strokes = getWordData(key);
					int n = 0;
					for(int j=0; j<len; j++,n++){
						
						// n indexes chars and j indexes code points. A surrogate pair moves n one
						// extra, so for a key of one letter plus one supplementary character, j
						// runs 0..1 while n reaches 2.
						int cc = key.charAt(n);
						if(Character.isHighSurrogate((char)cc)){
							cc = Character.toCodePoint((char)cc, key.charAt(++n));
						}
						serializer.startTag("", "character");
						serializer.startTag("", "code");
						serializer.text(Integer.toHexString(cc));
						serializer.endTag("", "code");
						//座標データ書き出し
						short[] stroke = strokes.get(j);
						int k = 0;
						serializer.startTag("", "stroke");
						while(true){
							if(InkDataManager.CHAR_TERM_DATA == stroke[k]){
								break;
							}
							else 
								if(InkDataManager.STROKE_TERM_DATA == stroke[k] && InkDataManager.STROKE_TERM_DATA == stroke[k+1])
								{
									serializer.endTag("", "stroke");	//ひとつ前のストロークの終了
									if(InkDataManager.CHAR_TERM_DATA == stroke[k+2]){
										break;								//文字の終了
									}
									serializer.startTag("", "stroke");	//新たなストローク開始
									k += 2;
								}
								else {
									serializer.startTag("", "point");
									serializer.attribute("", "x", Integer.toString(stroke[k++]));
									serializer.attribute("", "y", Integer.toString(stroke[k++]));
									serializer.endTag("", "point");
								}
						}
						serializer.endTag("", "character");
					}
					serializer.endTag("", "word");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	//************************************************************
	// Public Method
	//************************************************************
	public int getRegCharCount(){
		return mCharHash.size();
	}
	public int getRegWordCount(){
		return mWordHash.size();
	}
	
	/**
	 * Writes only the registrant header with no ink data, replacing any file of that name, since
	 * FileOutputStream without append truncates.
	 */
	public void createRegFile(Registrant r){
		String path = DATADIR + r.getName() + ".xml";
		FileOutputStream fos = null;
		BufferedWriter writer = null;
		try{
			fos = new FileOutputStream(path);
			writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "registrant");
			
			writeRegistrantInfo(serializer, r);
			serializer.endTag("", "registrant");
			serializer.endDocument();
			// Closing inside try flushes the output. The finally block closes again, which has no
			// effect on an already closed stream under the Closeable contract, and also covers the
			// exception path.
			writer.close();
			fos.close();
		} catch (IOException e){
			e.printStackTrace();
		} finally {
			closeQuietly(writer);
			closeQuietly(fos);
		}
	}
	
	public boolean existsData(int char_code){
		if(mCharHash.containsKey(char_code)){
			return true;
		} else {
			return false;
		}
	}
	public boolean existsWord(String char_code){
		if(mWordHash.containsKey(char_code)){
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Returns null for a code never registered. The returned array is the stored one, not a copy.
	 */
	public short[] getInkData(int char_code){
		return mCharHash.get(char_code);
	}
	public ArrayList<short[]> getWordData(String char_code){
		return mWordHash.get(char_code);
	}

	/**
	 * Rebuilds all in-memory state from one file and returns the registrant header. Fields absent
	 * from the file keep Registrant's defaults.
	 */
	public Registrant read(String fileName) {
		String filePath = new StringBuilder()
			.append(InkDataManager.DATADIR)
			.append(fileName)
			.toString();
		
		FileInputStream fis = null;
		XmlPullParser p;
		Registrant registrant = new Registrant();
		
		//クリア
		mCharHash.clear();
		mWordHash.clear();
		// Both maps were emptied just above, so a failed read leaves only the entries parsed
		// before the failure.
		try {
			fis = new FileInputStream(filePath);
			p = Xml.newPullParser();
			p.setInput(fis, "UTF-8");
			int eventType = p.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = p.getName();
					if (tagName.equals("name")) {
						// A name inside a word never reaches here, because readWordData consumes
						// everything up to the word end tag.
						registrant.setName(p.nextText());
					} else if (tagName.equals("age")) {
						// Non-numeric text throws NumberFormatException, which these catch clauses
						// do not handle.
						registrant.setAgeGroup(Integer.valueOf(p.nextText()));
					} else if (tagName.equals("sex")) {
						registrant.setSex(Integer.valueOf(p.nextText()));
					} else if (tagName.equals("handedness")) {
						registrant.setHandedness(Integer.valueOf(p.nextText()));
					} else if (tagName.equals("word")) {
						ArrayList<short[]> strokeMulti = new ArrayList<short[]>();
						String key = readWordData(p, strokeMulti);
						// A repeated word key replaces the earlier entry; HashMap.put keeps the
						// last one.
						register(key, strokeMulti);
					} else if (tagName.equals("character")) {
						short[] inkData = new short[InkDataManager.MAX_SAVEDATA_POINT_NUM];
						int key = readInkData(p, inkData);
						register(key, inkData);
					}
					break;
				}
				eventType = p.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fis);
		}
		return registrant;
	}
	
	/**
	 * Accepts null so the finally blocks can run even when opening failed before the stream
	 * existed.
	 */
	private static void closeQuietly(Closeable c){
		if(c == null){ return;}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any entry with the same code. The caller's array is stored by reference, so later
	 * edits to it show through getInkData.
	 */
	public void register(int key, short[] inkData){
		mCharHash.put(key, inkData);
	}

	public void register(String key, ArrayList<short[]> inkDataMulti){
		mWordHash.put(key, inkDataMulti);
	}

	/**
	 * Rewrites the file with the header and the listed characters only, so any word entries
	 * previously in that file are lost.
	 */
	public void write(Registrant registrant, ArrayList<Integer> keySet){
		String path = DATADIR + registrant.getName() + ".xml";
		FileOutputStream fos = null;
		BufferedWriter writer = null;
		try{
			fos = new FileOutputStream(path);
			writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "registrant");

			writeRegistrantInfo(serializer, registrant);
			writeInkData(serializer, keySet);
				
			serializer.endTag("", "registrant");
			serializer.endDocument();
			writer.close();
			fos.close();
		} catch (IOException e){
			e.printStackTrace();
		} finally {
			closeQuietly(writer);
			closeQuietly(fos);
		}
	}

	/**
	 * Counterpart of write for words: the file ends up holding the header plus the listed
	 * registered words, and no single-character entries.
	 */
	public void writeWord(Registrant registrant, ArrayList<String> wordSet){
		String path = DATADIR + registrant.getName() + ".xml";
		FileOutputStream fos = null;
		BufferedWriter writer = null;
		try{
			fos = new FileOutputStream(path);
			writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "registrant");
			writeRegistrantInfo(serializer, registrant);
			writeWordData(serializer, wordSet);
			serializer.endTag("", "registrant");
			serializer.endDocument();
			writer.close();
			fos.close();
		} catch (IOException e){
			e.printStackTrace();
		} finally {
			closeQuietly(writer);
			closeQuietly(fos);
		}
	}
}
