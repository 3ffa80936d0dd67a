/*
 * Recommended product summary with id, name, prices, discount, image and sale end time.
 */
package com.jalsalia.vsmei.mine.model.model;

public class RecmdGood {

    public String id;

    public String name;

    public String marketPrice;

    public String jalsaliaPrice;

    public String discout;

    public String agio;

    public String smallImage;

    public String sellTimeTo;

}
