package com.cyrirex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One page of results with the paging it was asked for and the total row count.
 */
public class PageBean<T> implements Serializable {

	private static final long serialVersionUID = -2190358574466342357L;

	private int pageSize;

	private int currentPage = 1;

	private int totalRows;

	private List<T> list;

	public PageBean() {
	}

	public PageBean(int pageSize, int currentPage, int totalRows) {
		this.pageSize = pageSize;
		this.currentPage = currentPage;
		this.totalRows = totalRows;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getTotalRows() {
		return totalRows;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
