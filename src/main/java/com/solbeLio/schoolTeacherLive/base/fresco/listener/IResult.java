/*
 * Generic one-method callback that hands a single value of type T to onResult.
 */
package com.solbeLio.schoolTeacherLive.base.fresco.listener;

public interface IResult<T> {
    void onResult(T t);
}
