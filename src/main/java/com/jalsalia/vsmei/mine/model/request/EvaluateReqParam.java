/*
 * One shared, mutable request object for evaluation posts, reached only through getInstance
 * because the constructor is private.
 */
package com.jalsalia.vsmei.mine.model.request;

import com.jalsalia.vsmei.base.network.BaseRequest;

/**
 * 晒单评价请求参数
 */
public class EvaluateReqParam extends BaseRequest {
    /**
     * Created when the class loads. Every caller gets this same object, so values set by one
     * caller stay for the next unless they are overwritten.
     */
    private static EvaluateReqParam INSTANCE = new EvaluateReqParam();
    public int id;
    public int postId;
    public int userId;
    public String userName;
    public String userPhone;
    public int addressId;
    public String address;
    public int voteSequence;

    private EvaluateReqParam(){

    }

    public static EvaluateReqParam getInstance(){
        return INSTANCE;
    }


}
