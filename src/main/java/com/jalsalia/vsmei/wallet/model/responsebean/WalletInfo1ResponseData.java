package com.jalsalia.vsmei.wallet.model.responsebean;

public class WalletInfo1ResponseData {
    public String mobile; //手机号
    public double normalMoney;  //可用余额
    public double freezeMoney;  //冻结余额
    /**
     * Arrives as its own value rather than being summed here from normalMoney and freezeMoney.
     */
    public double totalMoney; //总额
    public int payPasswdSet; //是否设置了支付密码，0：未设置，1：已设置
    public String bankCard; //绑定的银行信息（例：农业银行 1234,5678），否则显示为空
    public String bankName; //开户行名称
}
