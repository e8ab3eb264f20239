package com.ixnevex.community.view.pop;

/**
 * Report of a comment: the listener that receives the reported item and the reason.
 */
public class ReportPop {

    public interface OnReportListener<T> {
        void onReport(T item, String reason);
    }
}
