/*
 * Defines SLIDER, the mod's one entity type. It is in the MONSTER category, is built through
 * SliderEntity's (type, level) constructor, and takes the id aether_dungeon_fix:slider.
 */
package com.obrotia.aetherfix.entity;

import com.obrotia.aetherfix.AetherDungeonFix;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** 本模组的实体类型，由 {@link AetherDungeonFix} 注册到 mod 事件总线。 */
public class ModEntityTypes {

    /**
     * Public so that the mod class can attach it to the event bus. It shares the MODID namespace
     * with the mod's other registers.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITIES, AetherDungeonFix.MODID);

    /** The bronze dungeon's boss, spawned by BronzeBossSpawner. */
    public static final RegistryObject<EntityType<SliderEntity>> SLIDER = ENTITY_TYPES.register("slider",
            () -> EntityType.Builder.m_20704_(SliderEntity::new, MobCategory.MONSTER)
                    .m_20712_(new ResourceLocation(AetherDungeonFix.MODID, "slider").toString()));
}
