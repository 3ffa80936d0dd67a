package com.jalsalia.vsmei.wallet.model.responsebean;

public class WalletInfoItem1ResponseData2 {
    /**
     * An int is too small for current millisecond timestamps, so read this as seconds.
     */
    public int addTime; //日志时间戳
    public String type; //日志相关操作类型(随机内容)
    public String typeName; //操作类型内容相匹配（例如：'提现','支付',退款'）
    public String remark; //操作备注
    public double money; //本次操作涉及金额
    public String target; //操作对象
    public String id; //操作对象的id
    public String operator; //操作人
    /**
     * The raw code; statusName is the text to show for it.
     */
    public int status;  //本次操作的状态
    public String statusName;  //本次操作的状态相匹配内容(例：'申请中','完成','失败'等)
}
