// Stand-in for Minecraft 1.18.2's LootTable: rolls one to three stacks from its items with the context's random.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable();
    private final Item[] items;

    public LootTable(Item... items) { this.items = items; }

    public List<ItemStack> m_79129_(LootContext context) {
        List<ItemStack> stacks = new ArrayList<>();
        Random random = context.random;
        for (int rolls = items.length == 0 ? 0 : 1 + random.nextInt(3); rolls > 0; rolls--) {
            stacks.add(new ItemStack(items[random.nextInt(items.length)], 1 + random.nextInt(4)));
        }
        return stacks;
    }
}
