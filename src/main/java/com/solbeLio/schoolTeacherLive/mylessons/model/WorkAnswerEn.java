/*
 * Record of one baby's scored answer to one question for a given work.
 */
package com.solbeLio.schoolTeacherLive.mylessons.model;

import com.google.gson.annotations.Expose;

public class WorkAnswerEn {
    @Expose

    public int BabyId;
    @Expose
    public int BabyWorkId;
    @Expose
    public int QuestionId;
    @Expose
    public int GetScore;
    @Expose
    public int AnswerId;
    public String Num;
    /**
     * Two records are equal when BabyId and QuestionId match, whatever the work, score or answer,
     * so a hash set keeps one answer per baby and question.
     */
    @Override
    public boolean equals(Object o) {
      if (!(o instanceof WorkAnswerEn)) return false;
      WorkAnswerEn model = (WorkAnswerEn) o;
        return this.BabyId == model.BabyId && this.QuestionId==model.QuestionId;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: BabyId 2 and QuestionId 5 give 31 * 2 + 5 = 67.
        return 31 * BabyId + QuestionId;
    }
}
