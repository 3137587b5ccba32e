// Stand-in for Minecraft 1.18.2's Inventory: 36 slots, one stack each.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SIZE = 36;
    public final List<ItemStack> items = new ArrayList<>();

    /** Moves the stack into a free slot; false, leaving the stack as it is, when none is free. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_() || items.size() >= SIZE) return false;
        items.add(new ItemStack(stack.m_41720_(), stack.count));
        stack.count = 0;
        return true;
    }
}
