package corp.pux.rakuhira.rakuhira;

/*
 * 認識エンジンとの受け渡し領域
 * The native engine reads the ink from m_idat and writes the candidates' code points into
 * m_moji; both are read and written by field name.
 */
public class RecgData {
	//入力データ（2バイトで1点、終端は0xFF,0xFF）
	public byte[] m_idat = new byte[InkDataManager.MAX_SAVEDATA_POINT_NUM * 2];

	//認識候補の文字コード（認識順）
	public int[] m_moji = new int[100];
}
