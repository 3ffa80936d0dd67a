/*
 * Records one answer: the question's sequence number and the chosen option.
 */
package com.jalsalia.vsmei.mine.model.model;

public class SkinTestScoreModel {
    public int sequence;
    public SkinTestQuesModel.QuestionListsEntity.OptionsEntity.OtionsEntity selectEntity;
}
