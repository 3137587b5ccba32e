// Stand-in for the Aether mod: registers the items, blocks, entity types and loot tables this fix looks up by id.
package com.gildedgames.aether;

import java.util.List;

import com.gildedgames.aether.common.entity.monster.dungeon.Valkyrie;
import com.gildedgames.aether.common.entity.monster.dungeon.ValkyrieQueen;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraftforge.registries.ForgeRegistries;

public final class Aether {
    private static final Item GEMSTONE = item("zanite_gemstone");
    private static final Item AMBER = item("golden_amber");
    private static final Item SHARD = item("ambrosium_shard");

    static {
        List.of("bronze", "gold", "silver").forEach(kind -> item(kind + "_dungeon_key"));
        List.of("locked_hellfire_stone", "locked_light_hellfire_stone", "holystone", "mossy_holystone", "cold_aercloud",
                "chest_mimic").forEach(name -> ForgeRegistries.BLOCKS.register(id(name), new Block()));
        ForgeRegistries.ENTITIES.register(id("valkyrie"),
                EntityType.Builder.m_20704_(Valkyrie::new, MobCategory.MONSTER).m_20712_("valkyrie"));
        ForgeRegistries.ENTITIES.register(id("valkyrie_queen"),
                EntityType.Builder.m_20704_(ValkyrieQueen::new, MobCategory.MONSTER).m_20712_("valkyrie_queen"));
    }

    private static ResourceLocation id(String path) { return new ResourceLocation("aether", path); }

    private static Item item(String name) {
        Item item = new Item();
        ForgeRegistries.ITEMS.register(id(name), item);
        return item;
    }

    /** Loads the class, and with it the registrations above. */
    public static void register() {
    }

    /** The dungeon loot tables of a server. */
    public static void addLootTables(LootTables loot) {
        List.of("bronze", "gold", "silver").forEach(kind -> loot.tables.put(
                id("chests/dungeon/" + kind + "/" + kind + "_dungeon_reward"), new LootTable(GEMSTONE, AMBER, SHARD)));
        loot.tables.put(id("chests/dungeon/silver/silver_dungeon"), new LootTable(AMBER, SHARD));
    }
}
