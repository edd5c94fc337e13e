/*
 * Single-method callback that a caller invokes when a task finishes.
 */
package com.daltavio.ssjywjzapp.bean;

public interface WxCallBack {
	// 任务完成时执行
	public abstract void done();
}
