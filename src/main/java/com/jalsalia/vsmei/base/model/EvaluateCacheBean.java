/*
 * Process-wide singleton holding evaluation info. It is created eagerly with an empty
 * EvaluateInfo, so data starts non-null.
 */
package com.jalsalia.vsmei.base.model;

import com.jalsalia.vsmei.circle.model.entity.EvaluateInfo;

public class EvaluateCacheBean extends CacheBean{
    private static EvaluateCacheBean INSTANCE = new EvaluateCacheBean();
    public EvaluateInfo data = new EvaluateInfo();

    private EvaluateCacheBean(){}

    public static EvaluateCacheBean getInstance(){
        return INSTANCE;
    }
}
