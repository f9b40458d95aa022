/*
 * BaseMQTT subtype that wraps an Integer-to-Integer map. The constructor and setMap store the
 * passed map itself, and getMap returns it.
 */
package com.solbeLio.schoolTeacherLive.main.model;

import java.util.HashMap;

public class DownState extends BaseMQTT {
    private HashMap<Integer, Integer> downstate;

    public DownState(HashMap<Integer, Integer> downstate) {
        this.downstate = downstate;
    }

    public HashMap<Integer, Integer> getMap() {
        return downstate;
    }

    public void setMap(HashMap<Integer, Integer> downstate) {
        this.downstate = downstate;
    }
}
