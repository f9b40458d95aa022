/*
 * Contract for showing a controller, optionally with a timeout, and hiding it.
 */
package com.solbeLio.schoolTeacherLive.videocache;

public interface IController {
    void show(int timeout);
    void show();
    void hide();
}
