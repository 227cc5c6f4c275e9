/*
 * An ArrayList holding one page of rows, together with the numbers a page bar needs. Constructors
 * given currentPage, pageSize and totalRowCount call initialize, which clamps them and computes
 * pageCount. setPageBarcodeLength then picks the page numbers start..end to show and whether pages
 * lie beyond either end. Setters only store values, so call initialize again after changing them.
 */
package com.bj.utls;

import java.util.ArrayList;
import java.util.Collection;

public class PageList extends ArrayList {

	/**
	 * Width of the page-number window; the window can span pageBarcodeLength + 1 pages.
	 */
	public int pageBarcodeLength = 10;

	public int start = 0;
	public int end = 0;
	public boolean header = true;
	public boolean footer = true;

	public int pageCount = 0;
	public int currentPage = 0;
	public long totalRowCount = 0;
	public int pageSize = 0;


	/**
	 * Constructors without paging arguments skip initialize, leaving pageCount, start and end at
	 * 0.
	 */
	public PageList() {
		super();
	}
	
	public PageList(int defaultPageSize) {
		super(defaultPageSize);
	}
	

	
	public PageList( int currentPage, int pageSize, long totalRowCount) {
		this.currentPage = currentPage;
		this.pageSize = pageSize;
		this.totalRowCount = totalRowCount;
		

		initialize();
	}
	
	public PageList(Collection c) {
		super(c);
	}
	
	public PageList(Collection c, int currentPage, int pageSize, long totalRowCount) {
		super(c);
		this.currentPage = currentPage;
		this.pageSize = pageSize;
		this.totalRowCount = totalRowCount;
		
		initialize();
	}
	
	
	public PageList(Collection c, int currentPage, int pageSize, long totalRowCount, int pageBarcodeLength) {
		super(c);
		this.pageBarcodeLength = pageBarcodeLength;
		this.currentPage = currentPage;
		this.pageSize = pageSize;
		this.totalRowCount = totalRowCount;
		
		initialize();
	}
	
	public void initialize() {
		if (currentPage < 1) currentPage = 1;
		if (pageSize < 1) pageSize = 1;
		if (totalRowCount < 1) {
			currentPage = 1;
			pageCount = 1;
		} else {
			// Ceiling division in long arithmetic: 95 rows at 10 per page gives (95 + 9) / 10 = 10
			// pages.
			int _pageCount = (int)((totalRowCount + (int)(pageSize) - 1) / (int)(pageSize));
			setPageCount(_pageCount);
		}
		
		setPageBarcodeLength(pageBarcodeLength);
	}



	

	
	public int getNextPage(){
		return currentPage >= pageCount ? pageCount : currentPage + 1;
	}
	
	public int getPreviousPage() {
		return (currentPage > 1) ? currentPage - 1 : 1;
	}
	
	/**
	 * Clamps a requested page to 1..pageCount. pageSize 0 throws ArithmeticException. With no rows
	 * pageCount is 0, so any page above 0 becomes 0.
	 */
	public static int validate(int _page, int pageSize, long totalRowCount) {
		if (_page < 1) _page = 1;		
		else {
			int _pageCount = (int)((totalRowCount + (int)(pageSize) - 1) / (int)(pageSize));
			if (_page > _pageCount)
				_page = _pageCount;
		}
		
		return _page;
	}


	/**
	 *
	 * 
	 * 功能: 设置页面条码长度
	 *
	 * @param pageBarcodeLength
	 */
	public void setPageBarcodeLength(int pageBarcodeLength) {
		this.pageBarcodeLength = pageBarcodeLength;
		int page = getCurrentPage();
		int pageCount = getPageCount();
		
		
        //开始于结束
        int start = 1;
        int end = 0;

        //计算开始页
        start = page - pageBarcodeLength / 2;
        end = page +  (pageBarcodeLength -  pageBarcodeLength / 2);

        if (start <= 1) {
            start = 1;
            end = this.pageBarcodeLength + 1;
            if (end >= pageCount) end = pageCount;
            
        }

        if (end >= pageCount) {
            start = pageCount - pageBarcodeLength;
            end = pageCount;
            
            if (start < 1) start = 1;
        }
        
        
		// header means pages exist before start; footer means pages exist after end.
		this.header = start > 1;
		this.footer = end >= pageCount ? false : true;
		
		
		
		this.start = start;
		this.end = end;


	}

	public void setPageCount(int pageCount) {
			this.pageCount = pageCount;
	}
	
	public int getPageCount() {
		return this.pageCount;
	}


	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	
	public int getCurrentPage() {
		return this.currentPage;
	}


	public int getPageSize() {
		return this.pageSize;
	}


	public void setPagesize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setTotalRowCount(long totalRowCount) {
		this.totalRowCount = totalRowCount;
	}
	
	public long getTotalRowCount() {
		return this.totalRowCount;
	}
	
	public boolean getHeader() {
		return this.header;
	}



	public void setHeader(boolean header) {
		this.header = header;
	}



	public boolean getFooter() {
		return this.footer;
	}


	public void setFooter(boolean footer) {
		this.footer = footer;
	}

	public int getStart() {
		return this.start;
	}


	public void setStart(int start) {
		this.start = start;
	}


	public int getEnd() {
		return this.end;
	}


	public void setEnd(int end) {
		this.end = end;
	}


	
	
}
