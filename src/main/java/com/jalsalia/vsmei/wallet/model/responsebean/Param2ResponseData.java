/*
 * Bank code and name pair exposed through IFragmentParam: getCodeStr returns bankCode and
 * getNameStr returns bankName unchanged, including null.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

public class Param2ResponseData implements IFragmentParam{
    public String bankCode;  //银行代码
    public String bankName;  //银行名称

    @Override
    public String getCodeStr() {
        return bankCode;
    }

    @Override
    public String getNameStr() {
        return bankName;
    }
}
