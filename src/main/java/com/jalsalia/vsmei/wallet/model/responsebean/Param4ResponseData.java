/*
 * City code and name pair exposed through IFragmentParam: getCodeStr returns cityCode and
 * getNameStr returns cityName unchanged, including null.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

public class Param4ResponseData implements IFragmentParam{
    public String cityCode;  //市编码
    public String cityName;  //市名称

    @Override
    public String getCodeStr() {
        return cityCode;
    }

    @Override
    public String getNameStr() {
        return cityName;
    }
}
