package com.renvefen.braberio.presenter.base;

/** 
 * @Description: activity的 view 接口  主要用来完成界面数据的赋值和事件控制
 */
public interface Presenter {

	// 初始化view的事件
	public void initViewDate();
}
