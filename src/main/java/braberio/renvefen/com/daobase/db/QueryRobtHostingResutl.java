/*
 * Holds a list of Robot entries plus two counts that are set independently of the list's size.
 */
package braberio.renvefen.com.daobase.db;

import java.util.ArrayList;

public class QueryRobtHostingResutl {

	private int realRobotCount;

	private int realGirlCount;

	/**
	 * Starts empty, so getDatas returns non-null until setDatas replaces it.
	 */
	private ArrayList<Robot> datas = new ArrayList<>();

	public int getRealRobotCount() {
		return realRobotCount;
	}

	public void setRealRobotCount(int realRobotCount) {
		this.realRobotCount = realRobotCount;
	}

	public int getRealGirlCount() {
		return realGirlCount;
	}

	public void setRealGirlCount(int realGirlCount) {
		this.realGirlCount = realGirlCount;
	}

	public ArrayList<Robot> getDatas() {
		return datas;
	}

	public void setDatas(ArrayList<Robot> datas) {
		this.datas = datas;
	}
}
