// Stand-in for Minecraft 1.18.2's BoundingBox: inclusive block bounds.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

/**
 * Inclusive bounds: 0..15 contains 15 and centres on 0+(15-0+1)/2 = 8.
 */
public record BoundingBox(int m_162395_, int m_162396_, int m_162398_, int m_162399_, int m_162400_, int m_162401_) {
    public boolean m_71051_(BlockPos p) {
        return p.m_123341_() >= m_162395_ && p.m_123341_() <= m_162399_ && p.m_123342_() >= m_162396_
                && p.m_123342_() <= m_162400_ && p.m_123343_() >= m_162398_ && p.m_123343_() <= m_162401_;
    }

    public BlockPos m_162394_() {
        return new BlockPos(m_162395_ + (m_162399_ - m_162395_ + 1) / 2, m_162396_ + (m_162400_ - m_162396_ + 1) / 2,
                m_162398_ + (m_162401_ - m_162398_ + 1) / 2);
    }
}
