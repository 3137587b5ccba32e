/*
 * A Mob that adds nothing to its superclass; the constructor only hands type and level up.
 */
package com.obrotia.aetherfix.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** 青铜地牢的 boss：Slider。 */
public class SliderEntity extends Mob {

    public SliderEntity(EntityType<? extends SliderEntity> type, Level level) {
        super(type, level);
    }
}
