// Stand-in for Minecraft 1.18.2's Player: keeps what it is shown, hears and drops.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    public final List<ItemStack> dropped = new ArrayList<>();
    public final List<Component> messages = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();

    public Player(Level level) { super(null, level); }

    public Inventory m_150109_() { return inventory; }

    public Abilities m_150110_() { return abilities; }

    public void m_36176_(ItemStack stack, boolean traceItem) {
        dropped.add(new ItemStack(stack.m_41720_(), stack.count));
        stack.count = 0;
    }

    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }

    /** Host side: a right-click with the stack in hand; true when a listener cancelled the item's own use. */
    public boolean rightClick(ItemStack held) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, held));
    }
}
