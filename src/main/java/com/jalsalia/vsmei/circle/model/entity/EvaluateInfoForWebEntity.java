/*
 * Message for the web page that carries an EvaluateInfo once voting completes, under a fixed type
 * tag.
 */
package com.jalsalia.vsmei.circle.model.entity;

/**
 * 评测结果数据
 */
public class EvaluateInfoForWebEntity {
    public String type = "vote_complete";

    public EvaluateInfo data;
}
