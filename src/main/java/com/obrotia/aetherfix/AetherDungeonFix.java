/*
 * Sets up every registry entry the mod owns. The static initialisers fill two deferred registers,
 * one for structure piece types and one for structure features. The constructor, which Forge runs
 * for the @Mod class, attaches both of them and the entity register from ModEntityTypes to the mod
 * event bus. The entries are then created when the registry events fire. The RegistryObject fields
 * are the handles other code reads after that point, and MODID is the namespace of every name
 * registered here and in ModEntityTypes.
 */
package com.obrotia.aetherfix;

import com.obrotia.aetherfix.entity.ModEntityTypes;
import com.obrotia.aetherfix.world.BronzeDungeonStructure;
import com.obrotia.aetherfix.world.GoldDungeonStructure;
import com.obrotia.aetherfix.world.piece.GoldBossRoom;
import com.obrotia.aetherfix.world.piece.GoldIsland;
import com.obrotia.aetherfix.world.piece.GoldStub;
import com.obrotia.aetherfix.world.piece.GoldTunnel;
import com.obrotia.aetherfix.world.piece.SilverBossRoom;
import com.obrotia.aetherfix.world.piece.SilverCloudPiece;
import com.obrotia.aetherfix.world.piece.SilverDungeonRoom;
import com.obrotia.aetherfix.world.piece.SilverFloorPiece;
import com.obrotia.aetherfix.world.piece.SilverTemplePiece;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.StructureFeature;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 模组入口：在 mod 事件总线上注册各地牢片段类型、两个结构 feature 以及本模组的实体类型。
 */
@Mod(AetherDungeonFix.MODID)
public class AetherDungeonFix {

    /**
     * Namespace for every registry name made here. Tests look entries up as
     * aether_dungeon_fix:<name>, for example aether_dungeon_fix:gold_tunnel in a saved piece tag,
     * so changing this string changes those ids.
     */
    public static final String MODID = "aether_dungeon_fix";

    /**
     * Piece types go into the registry named worldgen/structure_piece, which is addressed by a
     * ResourceLocation rather than through a ForgeRegistries constant.
     */
    private static final DeferredRegister<StructurePieceType> PIECE_TYPES =
            DeferredRegister.create(new ResourceLocation("worldgen/structure_piece"), MODID);
    private static final DeferredRegister<StructureFeature<?>> STRUCTURES =
            DeferredRegister.create(ForgeRegistries.STRUCTURE_FEATURES, MODID);

    /** Each piece type reloads a saved piece through that piece's (context, tag) constructor. */
    public static final RegistryObject<StructurePieceType> GOLD_BOSS_ROOM = PIECE_TYPES.register("gold_boss_room", () -> GoldBossRoom::new);
    public static final RegistryObject<StructurePieceType> GOLD_ISLAND_PIECE = PIECE_TYPES.register("gold_island", () -> GoldIsland::new);
    public static final RegistryObject<StructurePieceType> GOLD_STUB_PIECE = PIECE_TYPES.register("gold_stub", () -> GoldStub::new);
    public static final RegistryObject<StructurePieceType> GOLD_TUNNEL_PIECE = PIECE_TYPES.register("gold_tunnel", () -> GoldTunnel::new);
    public static final RegistryObject<StructurePieceType> SILVER_BOSS_ROOM = PIECE_TYPES.register("silver_boss_room", () -> SilverBossRoom::new);
    public static final RegistryObject<StructurePieceType> SILVER_CLOUD_PIECE = PIECE_TYPES.register("silver_cloud", () -> SilverCloudPiece::new);
    public static final RegistryObject<StructurePieceType> SILVER_ROOM_PIECE = PIECE_TYPES.register("silver_room", () -> SilverDungeonRoom::new);
    public static final RegistryObject<StructurePieceType> SILVER_FLOOR_PIECE = PIECE_TYPES.register("silver_floor", () -> SilverFloorPiece::new);
    public static final RegistryObject<StructurePieceType> SILVER_TEMPLE_PIECE = PIECE_TYPES.register("silver_temple", () -> SilverTemplePiece::new);

    /**
     * Each structure is built by its no-argument constructor when its registry event runs. The
     * names bronze_dungeon and gold_dungeon are what the tests and Example look up.
     */
    public static final RegistryObject<BronzeDungeonStructure> BRONZE_DUNGEON = STRUCTURES.register("bronze_dungeon", BronzeDungeonStructure::new);
    public static final RegistryObject<GoldDungeonStructure> GOLD_DUNGEON = STRUCTURES.register("gold_dungeon", GoldDungeonStructure::new);

    /**
     * Attaching the registers here, while the mod is being constructed, lets them take part in the
     * registry events that come afterwards.
     */
    public AetherDungeonFix() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        PIECE_TYPES.register(modBus);
        STRUCTURES.register(modBus);
        ModEntityTypes.ENTITY_TYPES.register(modBus);
    }
}
