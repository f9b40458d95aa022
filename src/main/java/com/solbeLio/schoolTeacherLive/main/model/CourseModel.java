/*
 * Serializable course bean holding a material name, a native URL, a room, a length, an id and an
 * int type. It also holds a list of CourseList entries, each with its own URL, length, id and
 * focus text. Every field is private and set through plain setters with no checks, so the ints
 * stay 0 and the strings and list stay null until set.
 */
package com.solbeLio.schoolTeacherLive.main.model;

import java.io.Serializable;
import java.util.List;

public class CourseModel implements Serializable {
    /**
     * Static and not final, so any caller can reassign it; it holds the key name "courseModel" and
     * no instance data.
     */
    public static String KEY = "courseModel";
    private String CourseMaterialName;
    private String nativeUrl;
    private String Room;
    private int Length;
    private int CourseId;
    /**
     * A plain int; this class defines no named values for it.
     */
    private int type;
    /**
     * Stays null until setCourseModelList is called; the getter returns this same list object, so
     * a caller's edits to it show up in this model.
     */
    private List<CourseList> courseModelList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCourseMaterialName() {
        return CourseMaterialName;
    }

    public void setCourseMaterialName(String courseMaterialName) {
        CourseMaterialName = courseMaterialName;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public int getLength() {
        return Length;
    }

    public void setLength(int length) {
        Length = length;
    }

    public List<CourseList> getCourseModelList() {
        return courseModelList;
    }

    public void setCourseModelList(List<CourseList> courseModelList) {
        this.courseModelList = courseModelList;
    }

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public String getRoom() {
        return Room;
    }

    public void setRoom(String room) {
        Room = room;
    }

    /**
     * Must be Serializable itself, because Java serialization of the outer model also writes every
     * element of the list. It repeats the URL, length and id fields but has no room or name.
     */
    public static class CourseList implements Serializable {
        private String nativeUrl;
        private int Length;
        private int CourseId;
        private String CourseFocus;

        public String getCourseFocus() {
            return CourseFocus;
        }

        public void setCourseFocus(String courseFocus) {
            CourseFocus = courseFocus;
        }

        public String getNativeUrl() {
            return nativeUrl;
        }

        public void setNativeUrl(String nativeUrl) {
            this.nativeUrl = nativeUrl;
        }

        public int getLength() {
            return Length;
        }

        public void setLength(int length) {
            Length = length;
        }

        public int getCourseId() {
            return CourseId;
        }

        public void setCourseId(int courseId) {
            CourseId = courseId;
        }
    }

}
