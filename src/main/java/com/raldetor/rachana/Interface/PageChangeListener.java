/*
 * Callbacks for a page change by number and a page attached by name.
 */
package com.raldetor.rachana.Interface;

public interface PageChangeListener {
    public void onPageChanged(int pageNumber, Object object);
    public void onPageAttached(String pageName);
}
