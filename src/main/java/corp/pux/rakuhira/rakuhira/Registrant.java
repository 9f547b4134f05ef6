/*
 * Holds the details of the person who registered a handwriting sample. Age group, sex and
 * handedness are boxed integers, so each of them, like the name, can be left null.
 */
package corp.pux.rakuhira.rakuhira;

/*
 * 筆跡サンプルの登録者情報（InkDataManagerのXMLに書かれる）
 */
public class Registrant {
	private String name;
	private Integer ageGroup;
	private Integer sex;
	private Integer handedness;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public Integer getAgeGroup() { return ageGroup; }
	public void setAgeGroup(Integer ageGroup) { this.ageGroup = ageGroup; }
	public Integer getSex() { return sex; }
	public void setSex(Integer sex) { this.sex = sex; }
	public Integer getHandedness() { return handedness; }
	public void setHandedness(Integer handedness) { this.handedness = handedness; }
}
