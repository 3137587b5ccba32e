/*
 * Runs one pass through each behaviour the mod touches and prints the result, all in one level. It
 * uses a bronze key, makes a Valkyrie chat twice in one tick, and asks a dart layer about a player
 * without AetherPlayer. Next it generates the bronze dungeon and ticks until the Slider appears,
 * then generates the gold dungeon over air. It places the gold boss room, saves and reloads a
 * silver room, places the silver boss room twice and places a cloud piece.
 */
package com.obrotia.aetherfix;

import java.util.List;
import java.util.Random;

import com.gildedgames.aether.client.renderer.player.layer.EnchantedDartLayer;
import com.gildedgames.aether.common.entity.monster.dungeon.AbstractValkyrie;
import com.obrotia.aetherfix.world.piece.GoldBossRoom;
import com.obrotia.aetherfix.world.piece.SilverBossRoom;
import com.obrotia.aetherfix.world.piece.SilverCloudPiece;
import com.obrotia.aetherfix.world.piece.SilverDungeonRoom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.feature.StructureFeature;
import net.minecraft.world.level.levelgen.feature.configurations.JigsawConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

/** 示例：经替身启动器启动本模组，把世界或玩家对每项任务要做的事各做一次，并打印结果。 */
public class Example {

    public static void main(String[] args) {
        MinecraftServer server = Launcher.start();
        ServerLevel level = server.m_129785_().iterator().next();
        Player player = new Player(level);

        // A stack of two keys, so using one leaves key.count at 1.
        ItemStack key = new ItemStack(ForgeRegistries.ITEMS.getValue(aether("bronze_dungeon_key")), 2);
        // Prints whether the click was cancelled, how many stacks the inventory holds afterwards
        // and the first chat message.
        System.out.println("Key reward: cancelled " + player.rightClick(key) + ", stacks " + player.m_150109_().items.size()
                + ", keys left " + key.count + ", message " + player.messages.get(0).getString());

        var valkyrie = (AbstractValkyrie) ForgeRegistries.ENTITIES.getValue(aether("valkyrie")).m_20615_(level);
        // The second line comes in the same game tick, so it falls inside the chat cooldown. The
        // count below subtracts the key message that is already in player.messages.
        valkyrie.chatItUp(player, new TextComponent("Halt!"));
        valkyrie.chatItUp(player, new TextComponent("Halt!"));
        System.out.println("Valkyrie chat, 2 lines in a tick: " + (player.messages.size() - 1) + " shown");
        System.out.println("Dart layer, player without AetherPlayer: " + new EnchantedDartLayer().numStuck(player));

        // Fills a 16 by 16 column from y 90 to 119 with holystone, so chunk 0, 0 is not empty when
        // the bronze dungeon is generated there.
        level.fill(new BoundingBox(0, 90, 0, 15, 119, 15), ForgeRegistries.BLOCKS.getValue(aether("holystone")).m_49966_());
        System.out.println("Bronze dungeon: " + feature("bronze_dungeon").generate(level, new ChunkPos(0, 0), new JigsawConfiguration(List.of("bronze/boss_room")), 1L));
        // The Slider only appears after the chunk is loaded and the server ticks; before that,
        // level.entities is empty.
        level.loadChunk(new ChunkPos(0, 0));
        server.tick();
        System.out.println("Slider at " + level.entities.get(0).m_20182_());

        // Nothing was filled at chunk 8, 8, so this prints the m_73547_ result of the first piece
        // generated over air.
        System.out.println("Gold dungeon over air: " + ((StructurePiece) feature("gold_dungeon").generate(level, new ChunkPos(8, 8), new NoneFeatureConfiguration(), 1L).get(0)).m_73547_());

        StructureManager manager = new StructureManager();
        // The area passed to place starts at the room's origin 200, 60, 200; GoldDungeonTest shows
        // that blocks outside the area are left alone.
        new GoldBossRoom(manager, "boss_room", new BlockPos(200, 60, 200), Rotation.NONE).place(level, new BoundingBox(200, 60, 200, 215, 75, 215), new Random(1));
        System.out.println("Gold boss room: " + blockAt(level, 200, 60, 200));

        var context = new StructurePieceSerializationContext(manager);
        // Saves the room to a tag and loads it back through its registered piece type, then places
        // the reloaded copy over its own box.
        var room = StructurePiece.load(context, new SilverDungeonRoom(manager, "room", new BlockPos(300, 60, 300), Rotation.CLOCKWISE_90).save(context));
        room.place(level, room.m_73547_(), new Random(1));
        // 301, 61, 301 is one block in from the origin on each axis, the same offset at which
        // SilverDungeonTest reads the chest marker.
        System.out.println("Silver room reloaded: " + room.orientation() + ", chest marker: " + blockAt(level, 301, 61, 301));

        SilverBossRoom boss = new SilverBossRoom(manager, "boss_room", new BlockPos(400, 60, 400), Rotation.NONE);
        // Counting entities before and after two passes shows how many the boss room added in
        // total.
        int before = level.entities.size();
        for (int pass = 0; pass < 2; pass++) boss.place(level, new BoundingBox(390, 50, 390, 430, 80, 430), new Random(pass));
        System.out.println("Silver boss room, two passes: " + (level.entities.size() - before) + " Valkyries");

        // A cloud piece at y 180 facing NORTH with seed 42. The print reads the block one below
        // its position.
        SilverCloudPiece clouds = new SilverCloudPiece(new BlockPos(0, 180, 0), Direction.NORTH, 42L);
        clouds.place(level, clouds.m_73547_(), new Random(1));
        System.out.println("Silver clouds: " + blockAt(level, 0, 179, 0));
    }

    /**
     * Returned raw so that each call site can pass its own configuration type to generate.
     */
    @SuppressWarnings("rawtypes")
    private static StructureFeature feature(String name) {
        return ForgeRegistries.STRUCTURE_FEATURES.getValue(new ResourceLocation(AetherDungeonFix.MODID, name));
    }

    /**
     * Reports the block at a position by its registry name, so the printout is readable.
     */
    private static ResourceLocation blockAt(ServerLevel level, int x, int y, int z) {
        return ForgeRegistries.BLOCKS.getKey(level.m_8055_(new BlockPos(x, y, z)).block());
    }

    /**
     * Ids in the aether namespace, for the blocks, items and entities used here that this mod does
     * not register itself.
     */
    private static ResourceLocation aether(String path) {
        return new ResourceLocation("aether", path);
    }
}
