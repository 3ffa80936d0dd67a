/*
 * Area code and name pair exposed through IFragmentParam: getCodeStr returns areaCode and
 * getNameStr returns areaName unchanged, including null.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

public class Param3ResponseData implements IFragmentParam{
    public String areaCode;  //省编码
    public String areaName;  //省名称

    @Override
    public String getCodeStr() {
        return areaCode;
    }

    @Override
    public String getNameStr() {
        return areaName;
    }
}
