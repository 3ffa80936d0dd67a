package com.synerel.sdk.checkout.model;

/**
 * Shared through NewCheckoutMainFragment.billInfoModel. billType must stay a parsable integer
 * string.
 */
public class BillInfoModel{
    public String billType="0";   //0-不开发票 1-个人 2-公司
    public String billPer=null;     //个人抬头
    public  String billCom=null;    //公司抬头
}
