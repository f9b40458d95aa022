/*
 * Describes one day of a live-course schedule: labels, flags and times for the day, and a list of
 * CourseEn entries. Each course carries its class, its timing, its teaching plan and its stream
 * channel details, plus a list of courseware items. Each courseware item adds a class state that
 * is set locally rather than read from the exposed fields.
 */
package com.solbeLio.schoolTeacherLive.base.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Live_getResourceEn implements Serializable {
	@Expose
    public String MonthDay;
	@Expose
	public String WeekDay;
	@Expose
	public int IsCurrentDay;
	@Expose
	public long DateTime;
	@Expose
	public long ServerTime;
	@Expose
	public int Distance;

    /**
     * Stays null when the key is absent from the JSON, so check it before you iterate.
     */
    @Expose
	public List<CourseEn> Course;

	public static class CourseEn implements Serializable {
		@Expose
		public int CourseId;
		@Expose
		public int ClassId;
		@Expose
		public String ClassName;
		@Expose
		public String GradeName;
		@Expose
		public String SchoolName;
		@Expose
		public String CourseCate;
		@Expose
		public String CourseDate;
		@Expose
		public String CourseTip;
		@Expose
		public String CourseIndex;
        @Expose
        public String CourseRequire;
		@Expose
		public long ClassOverTime;
		@Expose
		public long ClassTime;
		@Expose
		public long ClassLong;
		@Expose
		public int ClassStatus;
		@Expose
		public int BabyCount;
		@Expose
		public String CourseBeginBJTime;
		@Expose
		public String TeachingPlanName;
        @Expose
        public int CourseMaterialId;
        @Expose
        public String CourseMaterialName;
		@Expose
		public String TeachingPlanUrl;
		@Expose
		public String ActChannel;
		@Expose
		public String PushChannel;
		@Expose
		public String LiveChannel;
		@Expose
		public String Room;
		@Expose
		public String TeacherId;
        @Expose
        public ArrayList<CoursewaresListEn> CoursewaresList;//课件

		/**
		 * Returns 0 when CoursewaresList is null, so callers can size a list without a null check.
		 * getCoursewaresList still returns the raw list, which may be null.
		 */
		public int getCoursewaresListSize() {
			return CoursewaresList != null ? CoursewaresList.size() : 0;
		}

		public ArrayList<CoursewaresListEn> getCoursewaresList() {
			return CoursewaresList;
		}

		/**
		 * This is a static nested class, so it has a no-arg constructor and its field initializers run on creation.
		 */
		public static class CoursewaresListEn implements Serializable {

			@Expose
			public int CoursewareId;
			@Expose
			public int Length;
			@Expose
			public String CourseFocus;
			@Expose
			public String Md5;
			@Expose
			public String Remarks;
			@Expose
			public String DownUrl;
			@Expose
			public String Cover;
			@Expose
			public int CourseMaterialId;
			private int classState = -1;

			public void setClassState(int classState) {
				this.classState = classState;
			}

			public int getClassState() {
				return classState;
			}
		}
	}
}
