/*
 * Callback that hands a MyStarParamModel to whoever adjusts the edit button.
 */
package com.jalsalia.vsmei.mine.model;

import com.jalsalia.vsmei.mine.model.model.MyStarParamModel;

public interface OnDelCompedListener {
    /**
     * 调整编辑按钮
     * @param model
     */
    void updateEditBtn(MyStarParamModel model);
}
