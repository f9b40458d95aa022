/*
 * Declares the single callback through which a presenter hands a loaded list of BookEn items back
 * to its view.
 */
package com.solbeLio.schoolTeacherLive.hicourse.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.hicourse.model.BookEn;

import java.util.List;

public interface HiCourseBookView extends IMvpView {
    void getCourseBookList(List<BookEn> list);//获取列表
}
