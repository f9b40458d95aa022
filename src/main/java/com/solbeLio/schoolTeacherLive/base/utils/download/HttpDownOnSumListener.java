/*
 * Base callback for aggregate download events: data, start, completion, progress and tag must be
 * implemented, while error, pause and stop default to doing nothing.
 */
package com.solbeLio.schoolTeacherLive.base.utils.download;

public abstract  class HttpDownOnSumListener<T> {

    //成功后的回调方法
    public abstract void onNext(T t);

    //开始下载
    public abstract void onStart();

    //完成下载
    public abstract void onComplete();

    //下载进度
    public abstract void updateProgress(long readLength,long countLength);

    //下载出错
    public  void onError(Throwable e){}

    //暂停下载
    public  void onPause(){}

    //停止下载
    public  void onStop(){}

    //监听标识
    public abstract String getTag() ;
}
