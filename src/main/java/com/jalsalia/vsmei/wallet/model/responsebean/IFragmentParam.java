/*
 * Lets callers read any code and name pair through getCodeStr and getNameStr.
 */
package com.jalsalia.vsmei.wallet.model.responsebean;

public interface IFragmentParam {

    public String getCodeStr();

    public String getNameStr();
}
