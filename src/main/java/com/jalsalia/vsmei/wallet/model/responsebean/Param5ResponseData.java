/*
 * Branch code and name pair exposed through IFragmentParam: getCodeStr returns branchCode and
 * getNameStr returns branchName unchanged, including null.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

public class Param5ResponseData implements IFragmentParam{
    public String branchCode;  //开户行编码
    public String branchName;  //开户行名称

    @Override
    public String getCodeStr() {
        return branchCode;
    }

    @Override
    public String getNameStr() {
        return branchName;
    }
}
