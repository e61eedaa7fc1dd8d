/*
 * A generic base bean that adds fastjson parsing and serialization of this instance, a public
 * clone, a shared time value and an empty errorProcess hook for subclasses to override.
 */
package com.norrilin.nnleraylib.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class LyBaseBean<T> extends LrLitePalSupport implements Serializable, Cloneable {
	public static final int PROCESSING = -10;
	/**
	 * Set once when the class loads; volatile, so a write from any thread is seen by readers on
	 * other threads.
	 */
	public static volatile long currentNetTime = System.currentTimeMillis();
	public String shareContent = "电竞鱼，与你同乐";


	public <T> T fromJson(String jsonString, Class<T> tClass) {
		return JSON.parseObject(jsonString, tClass);

	}

	public String toJson(Class<T> tClass) {
		return JSON.toJSONString( this);

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public void errorProcess() {
	}
}
