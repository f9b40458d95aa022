/*
 * Takes one DownInfo row with id 7 through DbDownUtil's save, query, update and delete, with the
 * id querying as null before and after.
 */
package com.solbeLio.schoolTeacherLive.base.utils.download;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DbDownUtilTest {

    @Test
    public void saveQueryUpdateDelete() {
        DbDownUtil db = DbDownUtil.getInstance();
        assertNull(db.queryDownBy(7));

        DownInfo info = new DownInfo(7, "/sdcard/course/12/7_lesson", 1000, 400, 40, 6,
                DownState.DOWN.getState(), "http://127.0.0.1/files/lesson.mp4", 12, "重点", "第一课", "abc", "cover.png");
        db.save(info);
        // Queried by a long here and by an int elsewhere; equal toString output shows the printed
        // fields survived the save.
        DownInfo saved = db.queryDownBy(7L);
        assertEquals(info.toString(), saved.toString());
        assertEquals(40, saved.getProgress());

        info.setReadLength(1000);
        info.setState(DownState.FINISH);
        db.update(info);
        saved = db.queryDownBy(7);
        assertEquals(1000, saved.getReadLength());
        assertEquals(DownState.FINISH, saved.getState());

        db.deleteDowninfo(info);
        assertNull(db.queryDownBy(7));
    }
}
