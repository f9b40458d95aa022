/*
 * View contract for the message list: paged results with a refresh flag, load-more and failure
 * states, pull control, and audit results.
 */
package com.solbeLio.schoolTeacherLive.setting.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.base.model.EventListEn;

import java.util.List;

public interface SystemMessageView extends IMvpView {
    void handleList(List<EventListEn> stuNoEntities,boolean isRefresh,int pageNo);
    void recyclerViewHandler(boolean isLoadingMore);
    void recyclerViewFailHandler(boolean isRefresh);
    void setIsCanPull(boolean isCanPull);
    void auditHandle(int status,int nCount);
}
