/*
 * Bridges Java to a native handwriting-recognition library, loaded in the static block, and keeps
 * the buffers it needs. changeHwrDic must load a dictionary into mDicMem before hwrInit can start
 * the engine. setRecgDataIdata packs stroke points into the shared mRecgData, hwrExec runs
 * recognition on it, and getRecgResult reads the candidates back. The user-dictionary calls form
 * their own cycle: registerInit fills a byte buffer from usr_u.bin and hands it to native code,
 * registerSet stores the current ink under a character, and registerTerm writes the buffer back to
 * the file.
 */
package corp.pux.rakuhira.rakuhira;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;

public class HWR {
	//HWR機能の結果を通知
	public static final short HWR_IF_SUCCESS = 0;
	public static final short HWR_IF_NG = -1;

	//認識する文字の種類を設定
	public static final short RMODE_HIRA = 0x0010;		//平仮名
	public static final short RMODE_KATA = 0x0020;		//片仮名
	public static final short RMODE_GREEK = 0x0040;		//ギリシャ文字
	/**
	 * 0x1fff sets every bit from 0x0001 through 0x1000, so it includes each single-bit mode
	 * declared here.
	 */
	public static final short RMODE_ALL = 0x1fff;		//全文字種

	public static final short RMODE_KANJI1 = 0x0400;	//人名用漢字（第1水準）
	public static final short RMODE_KANJI2 = 0x0800;	//人名用漢字（第2水準）
	public static final short RMODE_KANJI3 = 0x0080;	//類似特殊漢字
	public static final short RMODE_KANJI4 = 0x0100;	//特殊漢字
	/**
	 * 0x0d80 is the OR of the four kanji bits: 0x0800 | 0x0400 | 0x0100 | 0x0080.
	 */
	public static final short RMODE_KANJI = 0x0d80;		//漢字

	public static final short RMODE_SYMBOL  = 0x0001;	//記号
	public static final short RMODE_NUMBER  = 0x0002;	//数字
	public static final short RMODE_UALPHA  = 0x0004;	//英大文字
	public static final short RMODE_LALPHA  = 0x0008;	//英小文字
	/**
	 * These two reuse 0x0100 and 0x0080, the same values as KANJI4/KANJI3 and HANJA/HANGUL, so a
	 * mode value by itself cannot tell these sets apart.
	 */
	public static final short RMODE_LRUSSIAN = 0x0100;	//ロシア生列
	public static final short RMODE_URUSSIAN = 0x0080;	//ロシア大列

	public static final short RMODE_HANGUL = 0x0080;	//ハングル
	public static final short RMODE_HANJA = 0x0100;		//漢字

	/**
	 * Points inside the caller's w×h area scale into 0..127, which fits the low seven bits of a
	 * byte and leaves 0x80 free for the stroke flag in setRecgDataIdata. The same size is passed
	 * to native init.
	 */
	private static final short INPUT_AREA_W = 127;		//入力領域
	private static final short INPUT_AREA_H = 127;

	private static final String FILE_NAME_USR_DIC = "usr_u.bin";	//登録用辞書ファイル

	//hwrドライブディレクトリ
	private static final String PATH_HWR_DIR = Environment.getExternalStorageDirectory() + "/hwr_sample";
	/**
	 * Packs strokes into mRecgData.m_idat as x,y byte pairs on the 127×127 grid. Each row of
	 * pstroke is one stroke of x,y shorts ending in CHAR_TERM_DATA, and a row that starts with
	 * CHAR_TERM_DATA ends the character. For example, with w=508 the divisor is 4, so x=200
	 * becomes 50, stored as 50|0x80 = 0xB2.
	 */
	public void setRecgDataIdata(short[][] pstroke, double w, double h){
		double wTemp = w/INPUT_AREA_W;
		double hTemp = h/INPUT_AREA_H;

		int stroke_Index = 0;
		int ptn_Index = 0;
		int iDat_Len;
		short[] point;

		// Two bytes are held back so the 0xff,0xff end code always fits after the last point.
		iDat_Len = Array.getLength(mRecgData.m_idat) - 2;
		while(stroke_Index < pstroke.length){
			if(pstroke[stroke_Index][0] != InkDataManager.CHAR_TERM_DATA){
				int point_Index = 0;
				while(true){
					if(ptn_Index < iDat_Len){
						point = pstroke[stroke_Index];
						// Every x byte gets 0x80 set. Only the last point of each stroke has it
						// cleared again, so a clear high bit marks where a stroke ends.
						mRecgData.m_idat[ptn_Index] = (byte)((byte)(point[point_Index]/wTemp) | 0x80);
						mRecgData.m_idat[ptn_Index+1] = (byte)(point[point_Index+1]/hTemp);
						ptn_Index += 2;
						point_Index += 2;
					}
					else{
						// Once the buffer is full, the last stored point is marked as a stroke end
						// and the next row is tried. Every later row takes this branch too and
						// stops at once, so the rest of the ink is dropped.
						mRecgData.m_idat[ptn_Index-2] &= 0x7f;
						stroke_Index++;
						break;
					}
					// A CHAR_TERM_DATA value where the next x would be ends this stroke.
					if(pstroke[stroke_Index][point_Index] == InkDataManager.CHAR_TERM_DATA){
						mRecgData.m_idat[ptn_Index-2] &= 0x7f;
						stroke_Index++;
						break;
					}
				}
			}
			else{
				break;
			}
		}
		//終了コード
		mRecgData.m_idat[ptn_Index] = (byte)0xff;
		mRecgData.m_idat[ptn_Index+1] = (byte)0xff;
	}

	/**
	 * Filled by changeHwrDic. hwrInit refuses to start while it is null.
	 */
	private byte[] mDicMem;			//辞書データ
	/**
	 * Sized and filled by registerInit, then written out by registerTerm, so registerInit must run
	 * first.
	 */
	private byte[] mRegisterMem;	//登録用辞書データ
	/**
	 * Shared state: setRecgDataIdata writes m_idat, hwrExec and registerSet read it, and
	 * getRecgResult returns m_moji after recognition.
	 */
	private RecgData mRecgData;
	private Context mContext;
	private Resources m_res;
	
	public HWR(Context context){
		mContext = context;
		mRecgData = new RecgData();
		m_res = mContext.getResources();
	}
	
	/**
	 * Reads the whole raw resource into mDicMem. available() only sets the starting capacity, with
	 * at least 1024 bytes; the copy loop runs until end of stream whatever that estimate was.
	 * Returns true on success. On a missing resource or read error it returns false, and mDicMem
	 * keeps whatever it held before.
	 */
	public boolean changeHwrDic(int resId){
		try {
			Resources res = m_res;
			Log.d("changeHwrDic(HWR)", "main/res/raw");
			Log.d("changeHwrDic(HWR)", "resId =" + resId);
			InputStream is = res.openRawResource(resId);

			// 入力ストリームで読めるデータの長さを取得
			int file_size = is.available();

			// テキストデータを入れる入れる用のbyte配列を作っておく
			ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.max(file_size, 1024));
			// Chunked copy: each read returns up to 8192 bytes, and the loop stops when read
			// returns -1.
			byte[] buf = new byte[8192];
			int n;

			// byte配列に読み込む
			while ((n = is.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			mDicMem = bos.toByteArray();
			file_size = mDicMem.length;

			// InputStreamも閉じておく
			is.close();

			Log.d("changeHwrDic(HWR)", "file_size:" + file_size);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException ne) {
			ne.printStackTrace();
		}
		return false;
	}
	
	/**
	 * ネイティブメソッド　登録用辞書削除
	 * @return 0:成功
	 */
	public short registerDelete(int moji){
		return JNI_RT_Register_Delete(moji);
	}
	
	/**
	 * ネイティブメソッド　登録用辞書参照
	 * @return 0:成功
	 */
	public short registerInfo(int[] mojimax){
		return JNI_RT_Register_Info(mojimax);
	}

	/**
	 * 登録用辞書初期化
	 * @return HWR_IF_SUCCESS：HWR機能成功
	 * 		   HWR_IF_NG：HWR機能失敗
	 */
	public short registerInit(short max) {
		// 512 bytes per entry, e.g. max=10 gives a 5120-byte zero-filled buffer.
		mRegisterMem = new byte[512 * (int) max];
		//辞書を読み込む
		try{
			// A missing file is silently ignored, so the native side gets an all-zero buffer on
			// first use.
			FileInputStream fileInputStream = new FileInputStream(PATH_HWR_DIR + "/" + FILE_NAME_USR_DIC);
			try {
				//byte配列に読み込む
				fileInputStream.read(mRegisterMem);
			} finally {
				fileInputStream.close();
			}
		}catch(FileNotFoundException e){
		}catch(IOException e){
			// The dialog only informs the user. Execution continues to native init with whatever
			// was read.
			new AlertDialog.Builder(mContext)
			.setTitle("Failed to load registration dictionary")
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override	
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.create()
			.show();
		}
		// Runs even after a load error. The native result is the only status returned.
		return JNI_RT_Register_Init(max, mRegisterMem);
	}

	/**
	 * ネイティブメソッド　登録用辞書登録結果
	 * @return 0:成功
	 */
	public short registerResult(int[] code, short[] fyodo){
		return JNI_RT_Register_Result(code,fyodo);
	}

	/**
	 * ネイティブメソッド　登録用辞書に登録
	 * @param moji
	 * @return 0:成功
	 */
	public short registerSet(int moji){
		// Registers whatever setRecgDataIdata last packed, so call that first.
		return JNI_RT_Register_Set(moji, mRecgData.m_idat);
	}

	/**
	 * 登録用辞書終了
	 * @return HWR_IF_SUCCESS：HWR機能成功
	 * 		   HWR_IF_NG：HWR機能失敗
	 */
	public short registerTerm(){
		try{
			// Creates the directory if needed, so the first save works.
			new File(PATH_HWR_DIR).mkdirs();
			FileOutputStream fileOutputStream = new FileOutputStream(PATH_HWR_DIR + "/" + FILE_NAME_USR_DIC);
			try {
				// The whole buffer is saved, including any changes native code made to the array
				// passed at init.
				fileOutputStream.write(mRegisterMem);
			} finally {
				fileOutputStream.close();
			}
		}catch(FileNotFoundException e){
		}catch(IOException e){
			new AlertDialog.Builder(mContext)
			.setTitle("Failed to write registration dictionary")
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override	
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.create()
			.show();
		}
		// Native termination runs whether or not the file was written.
		return JNI_RT_Register_Term();
	}
	
	/**
	 * 認識結果を取得
	 * @return m_moji:文字コードの配列
	 */
	public int[] getRecgResult(){
		// Returns the RecgData field array itself, so its contents reflect the most recent
		// hwrExec.
		return mRecgData.m_moji;
	}

	/**
	 * 認識実行処理
	 * @return NumOfCan：認識候補数
	 */
	public short hwrExec() {		
		Log.d("JNI_RT_Exec(HWR)", "RT_Exec_START");
		short NumOfCan = JNI_RT_Exec(mRecgData);
		Log.d("JNI_RT_Exec(HWR)", "Num of Recognition Candidate = " + NumOfCan);
		Log.d("JNI_RT_Exec(HWR)", "RT_Exec_END");
		return NumOfCan;
	}

	/**
	 * 初期化処理　ネイティブメソッド「JNI_RT_Init」を呼び出す
	 * @param hwrLicense
	 * @return ret ・・・ 初期化処理の結果。辞書データ未読み込み時は-1
	 */
	public short hwrInit(JNIHwrLicense hwrLicense) {
		// Guard for the order rule: without a prior successful changeHwrDic this returns -1 and
		// native init is skipped.
		if(mDicMem != null){
			Log.d("JNI_RT_Init(HWR)", "RT_Init_START");
			short ret = JNI_RT_Init(INPUT_AREA_W, INPUT_AREA_H, mDicMem, hwrLicense);
			Log.d("JNI_RT_Init(HWR)", "ret = " + ret);
			Log.d("JNI_RT_Init(HWR)", "RT_Init_END");
			return ret;
		}
		Log.d("JNI_RT_Init(HWR)mDicMem", "no DicData");
		return -1;
	}

	/**
	 * 認識モード設定処理　ネイティブメソッド「JNI_RT_Mode」を呼び出す
	 * @param mode  ・ ・・設定する認識モード
	 * @return ret ・・ 0:認識モードを変更
	 */
	public short hwrMode(short mode) {
		Log.d("JNI_RT_Mode(HWR)", "RT_Mode_START");
		Log.d("JNI_RT_Mode(HWR)", "recgmode = " + mode);
		short ret =JNI_RT_Mode(mode);
		Log.d("JNI_RT_Mode(HWR)", "ret = " + ret);
		Log.d("JNI_RT_Mode(HWR)", "RT_Mode_END");
		return ret;
	}

	/**
	 * 終了処理 ネイティブメソッド「JNI_RT_Term」を呼び出す
	 * @return ret ・・ 0：処理を実行
	 */
	public short hwrTerm(){
		Log.d("JNI_RT_Term(HWR)", "RT_Term_START");
		short ret =  JNI_RT_Term();
		Log.d("JNI_RT_Term(HWR)", "RT_Term_END");
		return ret;
	}

	//================= JNI な連中 ==========================================
	private native short JNI_RT_Exec(RecgData recgData);

	private native short JNI_RT_Init(short w, short h, byte[] tbl, JNIHwrLicense hwrLicense);

	private native short JNI_RT_Mode(short mode);

	private native short JNI_RT_Register_Delete(int moji);

	private native short JNI_RT_Register_Info(int[] mojimax);

	private native short JNI_RT_Register_Init(short max, byte[] m_Mem);

	private native short JNI_RT_Register_Result(int[] code, short[] fyodo);

	private native short JNI_RT_Register_Set(int moji, byte[] idat);

	private native short JNI_RT_Register_Term();

	private native short JNI_RT_Term();

	/*
	 * ライセンス情報を受け渡すためのクラス
	 */
	public static class JNIHwrLicense{
		//ライセンス情報の長さ
		public int len;

		//任意のApplicationContext
		public Context context;

		//ライセンス情報を格納する領域
		public byte[] body;

		//上記領域へのポインタ
		public ByteBuffer jnienv;
	}

	/*
	 * JNI
	 * Cライブラリのストレージを動かすためのModule
	 */
	static {
		// Runs once at class initialization, before any native method on this class can be called.
		System.loadLibrary("hwr_u_jni_ss");
	}
}
