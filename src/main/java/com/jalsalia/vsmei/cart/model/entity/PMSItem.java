/*
 * Declares no members of its own and relies wholly on BaseEntity.
 */
package com.jalsalia.vsmei.cart.model.entity;

import com.jalsalia.vsmei.base.model.BaseEntity;

public class PMSItem extends BaseEntity {

}
