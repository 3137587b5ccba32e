package com.obrotia.aetherfix;

import java.util.List;
import java.util.Random;

import com.gildedgames.aether.client.renderer.player.layer.EnchantedDartLayer;
import com.gildedgames.aether.common.entity.monster.dungeon.AbstractValkyrie;
import com.gildedgames.aether.core.capability.player.AetherPlayer;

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

import com.obrotia.aetherfix.world.piece.GoldBossRoom;
import com.obrotia.aetherfix.world.piece.SilverBossRoom;
import com.obrotia.aetherfix.world.piece.SilverCloudPiece;
import com.obrotia.aetherfix.world.piece.SilverDungeonRoom;

/**
 * 示例：经替身启动器启动本模组，在一个世界、一名玩家中把世界或玩家对每项任务要做的事各做一次，并打印结果。
 */
public class Example {

    public static void main(String[] args) {
        MinecraftServer server = Launcher.start();
        ServerLevel level = server.m_129785_().iterator().next();
        Player player = new Player(level);

        // 1. 右键青铜钥匙
        ItemStack key = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("aether", "bronze_dungeon_key")), 2);
        boolean cancelled = player.rightClick(key);
        System.out.println("Key reward: cancelled=" + cancelled + ", stacks received=" + player.m_150109_().items.size()
                + ", keys left=" + key.count + ", message=" + player.messages.get(0).getString());

        // 2. Valkyrie 同一刻说两次话
        AbstractValkyrie valkyrie = (AbstractValkyrie) ForgeRegistries.ENTITIES.getValue(new ResourceLocation("aether", "valkyrie")).m_20615_(level);
        int before = player.messages.size();
        valkyrie.chatItUp(player, new TextComponent("Halt!"));
        valkyrie.chatItUp(player, new TextComponent("Halt!"));
        System.out.println("Valkyrie chat: 2 lines said in one tick, " + (player.messages.size() - before) + " reached the player");

        // 3. 没有 AetherPlayer capability 的玩家
        Player bare = new Player(level);
        Player equipped = new Player(level);
        AetherPlayer.attach(equipped).enchantedDarts = 3;
        System.out.println("Dart layer: without capability " + new EnchantedDartLayer().numStuck(bare)
                + ", with 3 darts " + new EnchantedDartLayer().numStuck(equipped));

        // 4. 厚度 30 的浮岛上生成青铜地牢；5. 加载 boss 房后 tick
        level.fill(new BoundingBox(0, 90, 0, 15, 119, 15), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("aether", "holystone")).m_49966_());
        List<StructurePiece> bronze = feature("bronze_dungeon", JigsawConfiguration.class)
                .generate(level, new ChunkPos(0, 0), new JigsawConfiguration(List.of("aether:bronze/boss_room")), 1L);
        System.out.println("Bronze dungeon: " + bronze);
        server.tick();
        level.loadChunk(new ChunkPos(0, 0));
        server.tick();
        System.out.println("Slider: " + level.entities.stream().map(e -> e.getClass().getSimpleName() + " at " + e.m_20182_()).toList());

        // 6. 空中区块上的金地牢
        List<StructurePiece> gold = feature("gold_dungeon", NoneFeatureConfiguration.class)
                .generate(level, new ChunkPos(8, 8), new NoneFeatureConfiguration(), 1L);
        System.out.println("Gold dungeon: " + gold.size() + " piece at " + gold.get(0).m_73547_());

        // 7. 金地牢 boss 房的后处理
        StructureManager manager = new StructureManager();
        GoldBossRoom bossRoom = new GoldBossRoom(manager, "boss_room", new BlockPos(200, 60, 200), Rotation.NONE);
        bossRoom.place(level, new BoundingBox(200, 60, 200, 215, 75, 215), new Random(1));
        System.out.println("Gold boss room: (200,60,200) is " + ForgeRegistries.BLOCKS.getKey(level.m_8055_(new BlockPos(200, 60, 200)).block()));

        // 8. 片段存档再读回
        StructurePieceSerializationContext context = new StructurePieceSerializationContext(manager);
        StructurePiece reloaded = StructurePiece.load(context, new GoldBossRoom(manager, "boss_room", new BlockPos(0, 0, 0), Rotation.CLOCKWISE_90).save(context));
        System.out.println("Reloaded gold boss room: orientation " + reloaded.orientation());

        // 9. 白银地牢房间的箱子；10. boss 房；11. 云
        SilverDungeonRoom room = new SilverDungeonRoom(manager, "room", new BlockPos(300, 60, 300), Rotation.NONE);
        room.place(level, room.m_73547_(), new Random(1));
        System.out.println("Silver room marker became " + ForgeRegistries.BLOCKS.getKey(level.m_8055_(new BlockPos(301, 61, 301)).block()));
        SilverBossRoom silverBoss = new SilverBossRoom(manager, "boss_room", new BlockPos(400, 60, 400), Rotation.NONE);
        int entities = level.entities.size();
        silverBoss.place(level, new BoundingBox(390, 50, 390, 430, 80, 430), new Random(1));
        silverBoss.place(level, new BoundingBox(390, 50, 390, 430, 80, 430), new Random(2));
        System.out.println("Silver boss room: " + (level.entities.size() - entities) + " Valkyries spawned over two passes");
        SilverCloudPiece clouds = new SilverCloudPiece(new BlockPos(0, 180, 0), Direction.NORTH, 42L);
        clouds.place(level, clouds.m_73547_(), new Random(1));
        System.out.println("Silver clouds placed around (0,180,0) with seed 42");
    }

    @SuppressWarnings("unchecked")
    private static <C extends net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration> StructureFeature<C> feature(String name, Class<C> config) {
        return (StructureFeature<C>) ForgeRegistries.STRUCTURE_FEATURES.getValue(new ResourceLocation(AetherDungeonFix.MODID, name));
    }
}
