/*
 * Pairs a row kind with an untyped model object, so readers must use type to know how to cast
 * model.
 */
package com.jalsalia.vsmei.circle.model;

/**
 * Description: 榜单列表，包装类
 */
public class CircleListModelWrapper {
    public CircleListModelType type;
    public Object model;

    public CircleListModelWrapper(CircleListModelType type, Object model) {
        this.type = type;
        this.model = model;
    }


}
