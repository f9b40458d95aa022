/*
 * Event pairing a baby id with an IqeqOssEN object, both stored as public fields by the
 * constructor.
 */
package com.solbeLio.schoolTeacherLive.mylessons.event;

import com.solbeLio.schoolTeacherLive.base.model.IqeqOssEN;

public class GetIqeqOssBaskEvent {
    public int babyId;
    public IqeqOssEN oss;
    public GetIqeqOssBaskEvent(int babyId,IqeqOssEN oss){
        this.babyId = babyId;
        this.oss = oss;
    }
}
