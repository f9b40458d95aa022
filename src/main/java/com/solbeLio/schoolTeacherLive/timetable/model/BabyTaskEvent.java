/*
 * Bundles a selection map, a list position and a child id into one value; all three are set only
 * in the constructor.
 */
package com.solbeLio.schoolTeacherLive.timetable.model;

import java.util.Map;

public class BabyTaskEvent {
    public Map<Integer, Boolean> map;
    public int position;
    public int babyId;

    public BabyTaskEvent(Map<Integer, Boolean> map,int position,int babyId){
        this.map=map;
        this.position=position;
        this.babyId=babyId;

    }

}
